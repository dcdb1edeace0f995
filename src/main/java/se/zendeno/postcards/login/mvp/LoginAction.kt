package se.zendeno.postcards.login.mvp

/**
 * Login actions.
 */
enum class LoginAction {
    /**
     * The chosen action is passed to the login fragment as a serializable extra.
     */
    LOGIN, LOGOUT
}
