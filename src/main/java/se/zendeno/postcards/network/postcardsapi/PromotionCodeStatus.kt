package se.zendeno.postcards.network.postcardsapi

import ea.b_2

/**
 * For every annotated constant, analyticsName equals its b_2 name, so a rename should change both
 * together.
 */
enum class PromotionCodeStatus(val analyticsName: String) {
    @b_2(name = "ok")
    OK("ok"),

    @b_2(name = "ok_remainder")
    OK_REMAINDER("ok_remainder"),

    @b_2(name = "not_valid")
    NOT_VALID("not_valid"),

    @b_2(name = "verification_failed")
    VERIFICATION_FAILED("verification_failed"),

    @b_2(name = "not_found")
    NOT_FOUND("not_found"),

    @b_2(name = "require_login")
    REQUIRE_LOGIN("require_login"),

    @b_2(name = "already_consumed")
    ALREADY_CONSUMED("already_consumed"),

    @b_2(name = "expired")
    EXPIRED("expired"),

    @b_2(name = "not_web")
    NOT_WEB("not_web"),

    @b_2(name = "wrong_format")
    WRONG_FORMAT("wrong_format"),

    @b_2(name = "not_applicable_to_a4")
    NOT_APPLICABLE_TO_A4("not_applicable_to_a4"),

    @b_2(name = "empty_cart")
    EMPTY_CART("empty_cart"),

    /**
     * UNKNOWN is the only constant without a b_2 name.
     */
    UNKNOWN("unknown"),
}
