/*
 * Pairs each logout type with a lowercase string in paramValue.
 */
package se.zendeno.postcards.util

enum class LogoutType(val paramValue: String) {
    MANUAL("manual"),
    AUTO("auto"),
}
