/*
 * Callbacks the logout notice sends to its host activity.
 */
package loginui

/**
 * The host of UnintentionalLogoutFragment: told whether the user chose to log in again or
 * dismissed the notice.
 */
interface UnintentionalLogoutListener {
    fun onLoginSelected()
    fun onDismissed()
}
