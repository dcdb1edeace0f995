/*
 * Maps each constant to the lowercase string held in viewName.
 */
package se.zendeno.postcards.repositories.remotemessages

enum class RemoteMessageView(val viewName: String) {
    START("start"),
    CHECKOUT("checkout"),
    CART("cart"),
}
