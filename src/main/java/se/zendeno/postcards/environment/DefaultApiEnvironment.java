/*
 * Supplies the ApiEnvironment that network components read for URLs, client id, credentials and
 * remote config keys. Its only state is the shared ProductionNetworkConfig, exposed through
 * getUrls. Every other getter passes this object to the matching ApiEnvironment.EnvironmentKt
 * helper. bindView keeps nothing, so nothing depends on whether or when it is called.
 */
package se.zendeno.postcards.environment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.network.ProductionNetworkConfig;
import se.zendeno.postcards.network.RemoteConfigKeys;

/**
 * The ApiEnvironment of the app graph: its values come from ProductionNetworkConfig (a resource,
 * overridable by system properties); every getter reads them through ApiEnvironment.EnvironmentKt.
 */
public final class DefaultApiEnvironment implements ApiEnvironment {
    /**
     * Every instance holds the same ProductionNetworkConfig, so all environments see the same
     * values and the same system property overrides.
     */
    private final ApiEnvironment.Urls urls = ProductionNetworkConfig.INSTANCE;

    @Override
    public void bindView(View view) {
        // Only rejects null; the view is not stored or used.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public String getApiUrl() {
        return ApiEnvironment.EnvironmentKt.getApiUrlOf(this);
    }

    @Override
    public String getAuthUrl() {
        return ApiEnvironment.EnvironmentKt.getAuthUrlOf(this);
    }

    @Override
    public String getBaseUrl() {
        return ApiEnvironment.EnvironmentKt.getBaseUrlOf(this);
    }

    @Override
    public String getCdnUrl() {
        return ApiEnvironment.EnvironmentKt.getCdnUrlOf(this);
    }

    @Override
    public String getClientId() {
        return ApiEnvironment.EnvironmentKt.getClientIdOf(this);
    }

    @Override
    public String getHittaUrl() {
        return ApiEnvironment.EnvironmentKt.getHittaUrlOf(this);
    }

    @Override
    public String getImageUrl() {
        return ApiEnvironment.EnvironmentKt.getImageUrlOf(this);
    }

    @Override
    public RemoteConfigKeys getRetrofitConfig() {
        return ApiEnvironment.EnvironmentKt.getRetrofitConfigOf(this);
    }

    @Override
    public String getSearchUrl() {
        return ApiEnvironment.EnvironmentKt.getSearchUrlOf(this);
    }

    @Override
    public ApiEnvironment.Urls getUrls() {
        // Returns the same object on every call, so the resource behind it was read once and is
        // not read again here.
        return this.urls;
    }

    @Override
    public String getWebUrl() {
        return ApiEnvironment.EnvironmentKt.getWebUrlOf(this);
    }

    @Override
    public String getUsername() {
        return ApiEnvironment.EnvironmentKt.getUsernameOf(this);
    }

    @Override
    public String getPassword() {
        return ApiEnvironment.EnvironmentKt.getPasswordOf(this);
    }
}
