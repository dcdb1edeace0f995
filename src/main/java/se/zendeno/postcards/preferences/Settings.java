package se.zendeno.postcards.preferences;

import java.util.Locale;
import java.util.Set;

/**
 * Stored app preferences, covering locale, login token and its timing, retry state, display
 * options and user details.
 */
public interface Settings {

    void setLocale(Locale locale);

    Locale getLocale();

    void setVersion(int version);

    int getVersion();

    void setAccessToken(String accessToken);

    String getAccessToken();

    /**
     * Login state is reported apart from the stored access token.
     */
    boolean isLoggedIn();

    void setExpiryTime(long expiryTime);

    long getExpiryTime();

    void setRetryCount(int retryCount);

    int getRetryCount();

    void setStartTime(long startTime);

    long getStartTime();

    void setOnboardingComplete(boolean onboardingComplete);

    boolean isOnboardingComplete();

    void setFontSize(int size);

    int getFontSize();

    void setCacheTime(long time);

    long getCacheTime();

    void setNotificationsEnabled(boolean notificationsEnabled);

    /**
     * Push and notification flags can only be written through this interface.
     */
    void setPushEnabled(boolean enabled);

    void setAnalyticsEnabled(boolean enabled);

    boolean isAnalyticsEnabled();

    void setFavoriteIds(Set<String> favoriteIds);

    Set<String> getFavoriteIds();

    void setDisplayName(String displayName);

    String getDisplayName();

    String getEmail();

    String getDeviceName();

    boolean isTermsAccepted();
}
