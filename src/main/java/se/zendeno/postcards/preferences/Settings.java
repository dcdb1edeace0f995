/*
 * Declares the app's stored preferences as accessors; storage and defaults come from the
 * implementing class.
 */
package se.zendeno.postcards.preferences;

import java.util.Locale;
import java.util.Set;

/**
 * Stored app preferences; each accessor is named for the stored value it reads or writes.
 */
public interface Settings {

    void setOverrideLocale(Locale locale);

    Locale getOverrideLocale();

    void setPostcardTermsVersionAccepted(int version);

    int getPostcardTermsVersionAccepted();

    void setRegionIsoCode(String accessToken);

    String getRegionIsoCode();

    /**
     * Paired with setUpdatedFromOldApp further down; setters and getters of one value are not
     * always adjacent.
     */
    boolean isUpdatedFromOldApp();

    void setLastPostalCodeRestrictionsUpdate(long expiryTime);

    long getLastPostalCodeRestrictionsUpdate();

    void setNumberOfSentSelfmadeCards(int retryCount);

    int getNumberOfSentSelfmadeCards();

    /**
     * Its getter is getLastRemoteConfigUpdate, declared below; getLastTermsUpdate beside it pairs
     * with setLastTermsUpdate.
     */
    void setLastRemoteConfigUpdate(long startTime);

    long getLastTermsUpdate();

    void setAddRecipientsFromOldApp(boolean onboardingComplete);

    boolean isAddRecipientsFromOldApp();

    void setNumberOfSentPremadeCards(int size);

    int getNumberOfSentPremadeCards();

    void setLastTermsUpdate(long time);

    long getLastRemoteConfigUpdate();

    void setUpdatedFromOldApp(boolean notificationsEnabled);

    void setFirstUsage(boolean enabled);

    void setToolsHint(boolean enabled);

    boolean isFirstUsage();

    /**
     * Replaces the whole set of dismissed message keys rather than adding to it.
     */
    void setDismissedBannerMessages(Set<String> favoriteIds);

    Set<String> getDismissedBannerMessages();

    void setAnalyticsShoppingCartId(String displayName);

    /**
     * Device and app ids have getters only; this interface gives no way to set them.
     */
    String getDeviceId();

    String getAnalyticsShoppingCartId();

    String getAppId();

    boolean isToolsHint();
}
