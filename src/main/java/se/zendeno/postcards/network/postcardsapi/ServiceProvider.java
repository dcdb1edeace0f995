/*
 * Zero-argument Kotlin lambda that builds the Retrofit implementation of DevicesApi; PostcardsApi2
 * wraps it in lazy so retrofit.create runs only once per PostcardsApi2.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import retrofit2.Retrofit;

final class ServiceProvider extends Lambda<DevicesApi> implements Function0<DevicesApi> {
    final Retrofit retrofit;

    ServiceProvider(Retrofit retrofit) {
        super(0);
        this.retrofit = retrofit;
    }

    @Override
    @NotNull
    public final DevicesApi invoke() {
        return this.retrofit.create(DevicesApi.class);
    }
}
