/*
 * Reads the network environment once, during class initialization, into a Properties object, and
 * answers each getter from it. Every lookup goes through value, where a system property wins over
 * the resource, a missing key becomes an empty string, and server placeholders are expanded.
 * Because the single instance is created eagerly, a failing read surfaces when the class is first
 * used, not at the first getter call.
 */
package se.zendeno.postcards.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The environment values: URLs, client id, credentials and remote config keys. Each is read from
 * the classpath resource network-config.properties next to this class; a system property
 * "postcards.network.&lt;key&gt;" overrides the resource value.
 */
public final class ProductionNetworkConfig implements ApiEnvironment.Urls {
  /**
   * Created during class initialization, so an IllegalStateException from an unreadable resource
   * arrives wrapped in ExceptionInInitializerError.
   */
  public static final ProductionNetworkConfig INSTANCE = new ProductionNetworkConfig();

  static final String RESOURCE = "network-config.properties";
  static final String PROPERTY_PREFIX = "postcards.network.";

  private final Properties values = new Properties();

  private ProductionNetworkConfig() {
    // The name is relative, so it resolves inside this class's package. A missing resource gives
    // null and is not an error: values stays empty, and every key reads as an empty string unless
    // a system property sets it.
    try (InputStream input = ProductionNetworkConfig.class.getResourceAsStream(RESOURCE)) {
      if (input != null) {
        values.load(input);
      }
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + RESOURCE, e);
    }
  }

  private String value(String key) {
    // The result is never null: an unset system property falls back to the resource value, and a
    // missing key falls back to an empty string.
    String value = System.getProperty(PROPERTY_PREFIX + key, values.getProperty(key, ""));
    // ${server-by-name}: the server under its host name (127.0.0.1 -> localhost), a host of its own for OkHttp.
    return key.equals("server") ? value : value.replace("${server}", value("server"))
        .replace("${server-by-name}", value("server").replace("//127.0.0.1", "//localhost"));
  }

  @Override
  public String getClientId() {
    return value("clientId");
  }

  @Override
  public String getHittaUrl() {
    return value("hittaUrl");
  }

  @Override
  public RemoteConfigKeys getRetrofitConfig() {
    // Because value never returns null, the constructor's null checks always pass; missing keys
    // just give empty names.
    return new RemoteConfigKeys(value("imageSourceKey"), value("remoteFlagKey"));
  }

  @Override
  public String getSearchUrl() {
    return value("searchUrl");
  }

  @Override
  public String getAuthUrl() {
    return value("authUrl");
  }

  @Override
  public String getCdnUrl() {
    return value("cdnUrl");
  }

  @Override
  public String getImageUrl() {
    return value("imageUrl");
  }

  @Override
  public String getWebUrl() {
    return value("webUrl");
  }

  @Override
  public String getApiUrl() {
    return value("apiUrl");
  }

  @Override
  public String getBaseUrl() {
    return value("baseUrl");
  }

  @Override
  public String getUsername() {
    return value("username");
  }

  @Override
  public String getPassword() {
    return value("password");
  }
}
