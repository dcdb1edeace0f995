/*
 * Supplies an ApiEnvironment whose URL set is fixed to ProductionNetworkConfig.INSTANCE. getUrls
 * returns that stored object. Each of the twelve other getters passes this instance to the
 * matching static helper on ApiEnvironment.EnvironmentKt and returns whatever that helper gives
 * back. bindView does nothing beyond rejecting a null view.
 */
package se.zendeno.postcards.fake;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.network.ProductionNetworkConfig;
import se.zendeno.postcards.network.RemoteConfigKeys;

public final class FakePostcardsConfig implements ApiEnvironment {
    /**
     * Assigned once at construction, so getUrls returns this same reference on every call.
     */
    private final ApiEnvironment.Urls defaultValue = ProductionNetworkConfig.INSTANCE;

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public void bindView(View view) {
        // Throws NullPointerException for a null view; a non-null view is left untouched.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getApiUrl() {
        // Delegates instead of reading defaultValue directly, so the result is whatever the helper
        // returns for this object; the getters below follow the same pattern.
        return ApiEnvironment.EnvironmentKt.getApiUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getAuthUrl() {
        return ApiEnvironment.EnvironmentKt.getAuthUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getBaseUrl() {
        return ApiEnvironment.EnvironmentKt.getBaseUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getCdnUrl() {
        return ApiEnvironment.EnvironmentKt.getCdnUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getClientId() {
        return ApiEnvironment.EnvironmentKt.getClientIdOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getHittaUrl() {
        return ApiEnvironment.EnvironmentKt.getHittaUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getImageUrl() {
        return ApiEnvironment.EnvironmentKt.getImageUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public RemoteConfigKeys getRetrofitConfig() {
        // Unlike the String getters, this one returns a RemoteConfigKeys value from its helper.
        return ApiEnvironment.EnvironmentKt.getRetrofitConfigOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getSearchUrl() {
        return ApiEnvironment.EnvironmentKt.getSearchUrlOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public ApiEnvironment.Urls getUrls() {
        return this.defaultValue;
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getUsername() {
        return ApiEnvironment.EnvironmentKt.getUsernameOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getPassword() {
        return ApiEnvironment.EnvironmentKt.getPasswordOf(this);
    }

    @Override // se.zendeno.postcards.network.ApiEnvironment
    public String getWebUrl() {
        return ApiEnvironment.EnvironmentKt.getWebUrlOf(this);
    }
}
