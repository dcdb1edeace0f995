package se.zendeno.postcards.repositories

import se.zendeno.postcards.network.CommonApiError

/**
 * Extends Throwable so profile failures can be thrown or carried as errors; subclasses are fixed
 * here.
 */
sealed class ProfileError : Throwable() {

    /**
     * No access token is available.
     */
    object NoAccessTokenError : ProfileError()

    /**
     * Error returned by the API for a user action.
     */
    data class UserError(val error: CommonApiError) : ProfileError()

    /**
     * Error returned by the API when registering a new user.
     */
    data class RegisterError(val error: CommonApiError) : ProfileError()
}
