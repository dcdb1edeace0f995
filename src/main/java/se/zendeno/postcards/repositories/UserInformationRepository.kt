/*
 * Keeps the app's picture of the current device user (credit balance, email, newsletter flag,
 * language, currency) and the selected region in two BehaviorSubjects, and syncs them with the
 * postcards API. The constructor works out a region from settings and the locale, and seeds both
 * subjects so readers always find a value. After that, init() registers the device and reports the
 * region to analytics. Network results overwrite userInfoSubject with the server's state, while
 * the local setters copy the current value with one field changed. The void methods subscribe by
 * themselves and send their failures to ErrorReporting.
 */
package se.zendeno.postcards.repositories

import app.support.LocaleHelper
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.retryWithBackoff
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import se.zendeno.postcards.common.extensions.unwrapApiResponse
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.CreditBalance
import se.zendeno.postcards.data.PromotionCode
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.data.UserInformation
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.data.toUserInformation
import se.zendeno.postcards.network.postcardsapi.ConsumePromotionCodeRequest
import se.zendeno.postcards.network.postcardsapi.MoveCreditsRequest
import se.zendeno.postcards.network.postcardsapi.MoveCreditsResponse
import se.zendeno.postcards.network.postcardsapi.PostcardsApi2
import se.zendeno.postcards.network.postcardsapi.RegisterDeviceRequest
import se.zendeno.postcards.network.postcardsapi.UpdateDeviceRequest
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.util.AnalyticsTracker
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Error consumer for the registerDevice chain started in init(); it passes the throwable straight
 * to the given reporter.
 */
private class InitErrorHandler(private val reporting: ErrorReporting) : Consumer<Throwable> {
    override fun accept(e: Throwable) = reporting.reportError(e)
}

/**
 * Error consumer for updateRegion's registration call; it behaves like the other two handlers but
 * is a separate type.
 */
private class RegionUpdateErrorHandler(private val reporting: ErrorReporting) : Consumer<Throwable> {
    override fun accept(e: Throwable) = reporting.reportError(e)
}

private class RefreshErrorHandler(private val reporting: ErrorReporting) : Consumer<Throwable> {
    override fun accept(e: Throwable) = reporting.reportError(e)
}

class UserInformationRepository(
    private val userInformationApiService: PostcardsApi2,
    private val preferences: Settings,
    private val localeHelper: LocaleHelper
) {
    /**
     * Set to true only after a successful registerDevice; consumePromotionCode reads it to decide
     * whether to register first.
     */
    private var deviceRegistered: Boolean = false
    /**
     * Last chosen region; a new subscriber gets the current value at once, and updateRegion pushes
     * new values.
     */
    private val currentRegion: BehaviorSubject<Region>

    /**
     * Latest user information; the !! reads in the methods below depend on the default value
     * seeded in init.
     */
    private val userInfoSubject: BehaviorSubject<UserInformation>

    init {
        // Both regionIsoCode and currentLocale read constructor properties, so this is valid
        // inside init; the saved code may be null here.
        val initialRegion = Region.findRegion(preferences.regionIsoCode, currentLocale)
        // Store the resolved region iso code when none is saved yet
        if (preferences.regionIsoCode == null) {
            preferences.regionIsoCode = initialRegion.regionIsoCode
        }

        // languageIsoCode and currentLocale are getters without backing fields, so calling them
        // before the subjects are assigned is fine.
        val initialLanguage = languageIsoCode
        // This lookup runs after the settings may have been written above, and the initial
        // currency comes from it.
        val initialRegion2 = Region.findRegion(preferences.regionIsoCode, currentLocale)
        val initialCurrency = initialRegion2.currencyIsoCode

        currentRegion = BehaviorSubject.createDefault(initialRegion)
        // Placeholder with a zero balance and null or false fields plus the resolved language and
        // currency, so subscribers and !! readers have a value before any server reply.
        userInfoSubject = BehaviorSubject.createDefault(
            UserInformation(
                0,
                null,
                null,
                false,
                initialLanguage,
                initialCurrency
            )
        )
    }

    /**
     * Meant to be called once after construction; neither subscription is kept, so they cannot be
     * disposed. firstOrError takes the region held right now, which is the constructor's region
     * unless updateRegion has already run.
     */
    fun init() {
        registerDevice()
            .subscribe(emptyConsumer(), InitErrorHandler(ErrorReporting))

        currentRegion()
            .firstOrError()
            .doOnSuccess(RegionAnalyticsSetter)
            .subscribe(emptyConsumer(), MarketErrorHandler)
    }

    /**
     * The region and currency both come from a fresh lookup of the saved iso code and the current
     * locale at call time.
     */
    private fun registerDevice(): Single<UserInformation> {
        val requestModel = RegisterDeviceRequest(
            preferences.deviceId,
            preferences.appId,
            "5.4.2",
            languageIsoCode,
            Region.findRegion(preferences.regionIsoCode, currentLocale).regionIsoCode,
            Region.findRegion(preferences.regionIsoCode, currentLocale).currencyIsoCode
        )

        return userInformationApiService.registerDevice(requestModel)
            .unwrapApiResponse()
            .map { deviceStatus ->
                val userInformation = deviceStatus.toUserInformation()
                // The server state is published before the success side effects, so the flag,
                // analytics and user id all follow the same emission.
                userInfoSubject.onNext(userInformation)

                userInformation
            }
            .doOnSuccess { deviceRegistered = true }
            .doOnSuccess(AnalyticsUserInfoLogger)
            .doOnSuccess { ErrorReporting.setUserId(preferences.deviceId) }
            .let { retryWithBackoff(it, 3, ExponentialBackoff(2, TimeUnit.SECONDS, 0, Long.MAX_VALUE, 0.5, 2.0)) }
    }

    /**
     * Asks the server to move credits for this device; IdentityMapper hands the response on
     * unchanged.
     */
    private fun fetchMoveCredits(): Single<MoveCreditsResponse> {
        val moveCreditsRequest = MoveCreditsRequest(
            preferences.deviceId,
            preferences.appId
        )

        return userInformationApiService.moveCredits(moveCreditsRequest)
            .unwrapApiResponse()
            .map(IdentityMapper)
    }

    /**
     * When the device is not yet registered, registration with its retry runs first, and its
     * failure ends the chain before the promotion code is sent.
     */
    fun consumePromotionCode(promotionCode: String): Single<PromotionCode> =
        (if (!deviceRegistered) {
            registerDevice().ignoreElement()
        } else {
            Completable.complete()
        }).andThen(
            userInformationApiService
                .consumePromotionCode(
                    preferences.appId,
                    ConsumePromotionCodeRequest(
                        preferences.deviceId,
                        preferences.appId,
                        promotionCode
                    )
                )
                .unwrapApiResponse()
                .map { promotionCodeResponse ->

                    val userInfo = userInfoSubject.value!!
                    // Only creditBalance is replaced; email, newsletter flag, language and
                    // currency stay as they are in the current value.
                    userInfoSubject.onNext(userInfo.copy(creditBalance = promotionCodeResponse.balance))

                    AnalyticsTracker.INSTANCE.trackPageCount(promotionCodeResponse.balance)
                    PromotionCode(
                        promotionCodeResponse.consumed,
                        promotionCodeResponse.balance,
                        promotionCodeResponse.redeemedBalance,
                        promotionCodeResponse.responseMessage
                    )
                }
        )


    val languageIsoCode: String
        get() {
            // Uppercases the locale language and maps NB to NO and DA to DK. For example "nb"
            // becomes "NO" and "sv" becomes "SV".
            return when (val language = currentLocale.language.uppercase(Locale.getDefault())) {
                "NB" -> "NO"
                "DA" -> "DK"
                else -> currentLocale.language.uppercase(Locale.getDefault())
            }
        }

    /**
     * A locale override saved in settings takes precedence over the one found by localeHelper.
     */
    val currentLocale: Locale
        get() = preferences.overrideLocale ?: localeHelper.findValidLocale()

    /**
     * JvmName gives Java callers getCurrentRegion(); the subject is returned typed as an
     * Observable.
     */
    @JvmName("getCurrentRegion")
    fun currentRegion(): Observable<Region> = currentRegion

    fun getUserInfo(): Observable<UserInformation> = userInfoSubject

    /**
     * Steps run in order: store the email locally, send updateDevice with it, then fetch move
     * credits and map them to a CreditBalance. A failure at any step ends the Single with that
     * error.
     */
    fun updateEmail(email: String) =
        Completable.fromAction { setEmail(email) }
            .andThen(updateDevice())
            .flatMap { fetchMoveCredits().map(CreditsMapper) }

    /**
     * Flips wantsNewsletter in local state only; nothing reaches the server until updateDevice is
     * called.
     */
    fun toggleDeviceRegistered() {
        val userInfo = userInfoSubject.value!!
        userInfoSubject.onNext(userInfo.copy(wantsNewsletter = !userInfo.wantsNewsletter))
    }

    /**
     * Local change only; updateEmail or updateDevice sends it.
     */
    fun setEmail(email: String) {

        val userInfo = userInfoSubject.value!!
        userInfoSubject.onNext(userInfo.copy(email = email))
    }

    /**
     * Takes one snapshot of the current user info, sends its email, newsletter flag and language,
     * then replaces the subject with the server's answer.
     */
    fun updateDevice(): Single<UserInformation> = getUserInfo()
        .firstOrError()
        .flatMap { userInfo ->
            userInformationApiService.updateDevice(
                UpdateDeviceRequest(
                    preferences.deviceId,
                    preferences.appId,
                    userInfo.email,
                    userInfo.wantsNewsletter,
                    userInfo.language
                )
            )
                .unwrapApiResponse()
                .map { userInformation ->
                    val userInfo = userInformation.toUserInformation()
                    // The server response replaces the whole local value, including the balance
                    // and currency.
                    userInfoSubject.onNext(userInfo)
                    userInfo
                }
        }

    /**
     * Logs a fixed message and drops the throwable itself.
     */
    private object MarketErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) = ErrorReporting.logMessage("Failed to set market")
    }

    private object AnalyticsUserInfoLogger : Consumer<UserInformation> {
        override fun accept(userInfo: UserInformation) = AnalyticsTracker.INSTANCE.trackPageCount(
            userInfo.creditBalance
        )
    }

    private object RegionAnalyticsSetter : Consumer<Region> {
        override fun accept(region: Region) = AnalyticsTracker.INSTANCE.trackRegion(region)
    }

    /**
     * Leaves the response as it is.
     */
    private object IdentityMapper : Function<MoveCreditsResponse, MoveCreditsResponse> {
        override fun apply(response: MoveCreditsResponse) = response
    }

    /**
     * Copies success, code and message into a CreditBalance.
     */
    private object CreditsMapper : Function<MoveCreditsResponse, CreditBalance> {
        override fun apply(response: MoveCreditsResponse) =
            CreditBalance(
                success = response.success,
                code = response.code,
                message = response.message
            )
    }

    /**
     * The language is updated locally first, so the request below reads the new value. The
     * currency is taken from the subject rather than a region lookup, and the response is not
     * written back; only errors are reported.
     */
    fun refreshDeviceStatus() {
        //Make sure we always have the current language registered
        val userInfo = userInfoSubject.value!!
        userInfoSubject.onNext(userInfo.copy(language = languageIsoCode))

        userInformationApiService.registerDevice(
            RegisterDeviceRequest(
                preferences.deviceId,
                preferences.appId,
                "5.4.2",
                userInfoSubject.value!!.language,
                Region.findRegion(preferences.regionIsoCode, currentLocale).regionIsoCode,
                userInfoSubject.value!!.currencyCode
            )
        )
            .subscribe(emptyConsumer(), RefreshErrorHandler(ErrorReporting))
    }

    /**
     * The currency is updated locally before the call. doOnEvent fires on success and on error, so
     * currentRegion emits the new region whatever the server answers. The response itself is not
     * applied.
     */
    fun updateRegion() {
        val region = Region.findRegion(preferences.regionIsoCode, currentLocale)

        val userInfo = userInfoSubject.value!!
        userInfoSubject.onNext(userInfo.copy(currencyCode = region.currencyIsoCode))

        userInformationApiService.registerDevice(
            RegisterDeviceRequest(
                preferences.deviceId,
                preferences.appId,
                "5.4.2",
                userInfoSubject.value!!.language,
                region.regionIsoCode,
                region.currencyIsoCode
            )
        )
            .doOnEvent { _, _ -> currentRegion.onNext(region) }
            .subscribe(emptyConsumer(), RegionUpdateErrorHandler(ErrorReporting))
    }

    /**
     * Replaces the whole user info with the server's device status, then logs the balance;
     * failures go to DeviceStatusErrorHandler.
     */
    fun fetchDeviceStatus() {
        userInformationApiService.getDeviceStatus(preferences.deviceId, preferences.appId)
            .unwrapApiResponse()
            .map { deviceStatusResponse ->
                deviceStatusResponse.toUserInformation().apply {
                    // apply returns the same object, so doOnSuccess receives the value that was
                    // just emitted.
                    userInfoSubject.onNext(this)
                }
            }
            .doOnSuccess(AnalyticsDeviceStatusLogger)
            .subscribe(emptyConsumer(), DeviceStatusErrorHandler)
    }

    /**
     * Records the fetched credit balance with the analytics tracker.
     */
    private object AnalyticsDeviceStatusLogger : Consumer<UserInformation> {
        override fun accept(userInfo: UserInformation) = AnalyticsTracker.INSTANCE.trackPageCount(
            userInfo.creditBalance
        )
    }

    /**
     * Passes device status failures straight to ErrorReporting.
     */
    private object DeviceStatusErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) = ErrorReporting.reportError(error)
    }
}
