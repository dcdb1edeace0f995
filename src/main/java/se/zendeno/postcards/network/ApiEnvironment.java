/*
 * Describes where and how the network layer connects: base, API, auth, search, CDN, image and web
 * URLs, a client id, a username and password, a RemoteConfigKeys value, and a hook to bind a View.
 * Urls carries the same values except the view hook. The EnvironmentKt helpers let an
 * implementation answer each getter by reading its Urls object, so one Urls instance can back a
 * whole environment.
 */
package se.zendeno.postcards.network;

import android.view.View;

public interface ApiEnvironment {

  String getClientId();

  String getHittaUrl();

  RemoteConfigKeys getRetrofitConfig();

  String getSearchUrl();

  String getApiUrl();

  String getCdnUrl();

  String getImageUrl();

  String getWebUrl();

  String getAuthUrl();

  String getBaseUrl();

  Urls getUrls();

  String getUsername();

  String getPassword();

  /**
   * The only member with no counterpart in Urls, so the EnvironmentKt helpers cannot supply it.
   */
  void bindView(View view);

  interface Urls {
    String getClientId();

    String getHittaUrl();

    RemoteConfigKeys getRetrofitConfig();

    String getSearchUrl();

    String getAuthUrl();

    String getCdnUrl();

    String getImageUrl();

    String getWebUrl();

    String getApiUrl();

    String getBaseUrl();

    String getUsername();

    String getPassword();
  }

  /** Default implementations that read each value from the environment's {@link Urls}. */
  final class EnvironmentKt {
    /**
     * Each helper calls getUrls() again on every call, so a getUrls() that returns a new object is
     * read fresh each time, and a null Urls fails with a NullPointerException.
     */
    public static String getWebUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getWebUrl();
    }

    public static String getCdnUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getCdnUrl();
    }

    public static String getClientIdOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getClientId();
    }

    public static String getBaseUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getBaseUrl();
    }

    public static String getAuthUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getAuthUrl();
    }

    public static String getSearchUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getSearchUrl();
    }

    public static String getApiUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getApiUrl();
    }

    public static RemoteConfigKeys getRetrofitConfigOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getRetrofitConfig();
    }

    public static String getHittaUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getHittaUrl();
    }

    public static String getImageUrlOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getImageUrl();
    }

    public static String getUsernameOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getUsername();
    }

    public static String getPasswordOf(ApiEnvironment apiEnvironment) {
      return apiEnvironment.getUrls().getPassword();
    }
  }
}
