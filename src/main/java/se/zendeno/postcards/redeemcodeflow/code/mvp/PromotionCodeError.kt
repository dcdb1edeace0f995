/*
 * Code rejection reasons that the fragment maps to its three error messages.
 */
package se.zendeno.postcards.redeemcodeflow.code.mvp

enum class PromotionCodeError {
    INVALID,
    ALREADY_USED,
    NOT_APPLICABLE_TO_A4
}
