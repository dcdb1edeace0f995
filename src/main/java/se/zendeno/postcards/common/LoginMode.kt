package se.zendeno.postcards.common

/**
 * Enum handling login mode.
 */
enum class LoginMode {
    /**
     * Login is done with a one-time code, with a password, or as chosen by remote configuration.
     */
    OTP,
    PASSWORD,
    REMOTE_CONFIG
}
