/*
 * Dagger factory that builds a new TokenManager from the provided AuthApiService on each get call,
 * so each instance starts with an empty access token. Whether one manager is shared depends on how
 * the factory is scoped.
 */
package se.zendeno.postcards.network.authapi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<TokenManager> {
    private final Provider<AuthApiService> authApiServiceProvider;

    public TokenManagerFactory(Provider<AuthApiService> authApiServiceProvider) {
        this.authApiServiceProvider = authApiServiceProvider;
    }

    public static TokenManagerFactory create(Provider<AuthApiService> authApiServiceProvider) {
        return new TokenManagerFactory(authApiServiceProvider);
    }

    @Override
    public TokenManager get() {
        return new TokenManager(this.authApiServiceProvider.get());
    }
}
