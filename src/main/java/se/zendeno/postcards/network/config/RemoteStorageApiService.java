/*
 * Wraps a Retrofit instance and exposes the three remote-storage fetches. It builds the
 * RemoteStorageApi proxy only when a fetch method is first called, then reuses that proxy. Each
 * method forwards to the proxy and returns its Single unchanged.
 */
package se.zendeno.postcards.network.config;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public final class RemoteStorageApiService {
    private final Lazy api$delegate;

    public RemoteStorageApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Kotlin's lazy, in its default synchronized mode, runs ApiProvider at most once, even if
        // several threads make the first call together.
        this.api$delegate = LazyKt.lazy(new ApiProvider(retrofit));
    }

    // Creates the Retrofit API on first use
    static final class ApiProvider extends Lambda<RemoteStorageApi> implements Function0<RemoteStorageApi> {
        final Retrofit $retrofit;

        ApiProvider(Retrofit retrofit) {
            super(0);
            this.$retrofit = retrofit;
        }

        @Override
        public final RemoteStorageApi invoke() {
            return this.$retrofit.create(RemoteStorageApi.class);
        }
    }

    public final Single<ResponseBody> remoteConfig() {
        return getApi().getRemoteConfig();
    }

    public final Single<ResponseBody> checkoutTerms() {
        return getApi().getCheckoutTerms();
    }

    public final Single<ResponseBody> postalCodeRestrictions() {
        return getApi().getPostalCodeRestrictions();
    }

    /**
     * All three fetches pass through here, so whichever runs first triggers creation of the proxy.
     */
    private final RemoteStorageApi getApi() {
        return (RemoteStorageApi) this.api$delegate.getValue();
    }
}
