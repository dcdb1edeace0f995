/*
 * Pairs each login origin constant with a lowercase string held in paramValue.
 */
package se.zendeno.postcards.util

enum class LoginOrigin(val paramValue: String) {
    ONBOARDING("onboarding"),
    PROFILE("profile"),
    CHECKOUT("checkout"),
    LOGGED_OUT_PROMPT("logged_out_prompt"),
    RECIPIENTS("recipients"),
}
