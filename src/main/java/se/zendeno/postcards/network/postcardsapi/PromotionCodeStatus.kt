package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json

/**
 * For every annotated constant, analyticsName equals its Json name, so a rename should change both
 * together.
 */
enum class PromotionCodeStatus(val analyticsName: String) {
    @Json(name = "ok")
    OK("ok"),

    @Json(name = "ok_remainder")
    OK_REMAINDER("ok_remainder"),

    @Json(name = "not_valid")
    NOT_VALID("not_valid"),

    @Json(name = "verification_failed")
    VERIFICATION_FAILED("verification_failed"),

    @Json(name = "not_found")
    NOT_FOUND("not_found"),

    @Json(name = "require_login")
    REQUIRE_LOGIN("require_login"),

    @Json(name = "already_consumed")
    ALREADY_CONSUMED("already_consumed"),

    @Json(name = "expired")
    EXPIRED("expired"),

    @Json(name = "not_web")
    NOT_WEB("not_web"),

    @Json(name = "wrong_format")
    WRONG_FORMAT("wrong_format"),

    @Json(name = "not_applicable_to_a4")
    NOT_APPLICABLE_TO_A4("not_applicable_to_a4"),

    @Json(name = "empty_cart")
    EMPTY_CART("empty_cart"),

    /**
     * UNKNOWN is the only constant without a Json name.
     */
    UNKNOWN("unknown"),
}
