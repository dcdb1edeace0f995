/*
 * Pairs each constant with a lowercase string held in paramValue.
 */
package se.zendeno.postcards.util

enum class SaveReceiverSource(val paramValue: String) {
    ADD_RECIPIENT_OPT_IN("add_recipient_opt_in"),
    MANAGE_ACCOUNT("manage_account"),
}
