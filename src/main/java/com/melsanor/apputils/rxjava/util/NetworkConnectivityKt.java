/*
 * Adapts the platform's connectivity callbacks to a cold RxJava Observable. Each subscriber gets
 * its own listener, chosen by API level, which is registered at subscribe time and removed when
 * the subscription ends. Nothing is shared between subscriptions.
 */
package com.melsanor.apputils.rxjava.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import org.jetbrains.annotations.NotNull;

public final class NetworkConnectivityKt {
    /**
     * Emits whether the device has connectivity, each time it is reported, for as long as the
     * subscription lasts. The listener is registered on subscribe and unregistered on dispose.
     */
    @NotNull
    public static final Observable<Boolean> observeNetworkConnectivity(@NotNull final Context context) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // API 24 and later use a network callback, and older releases fall back to a
                // broadcast listener; either way the listener gets the emitter and does the
                // emitting itself.
                final ConnectivityObserver observer = Build.VERSION.SDK_INT >= 24
                        ? new ConnectivityObserver.NetworkCallbackListener(connectivityManager, emitter)
                        : new ConnectivityObserver.BroadcastListener(context, connectivityManager, emitter);
                observer.register();
                // Set after register, so disposal or termination of the emitter always unregisters
                // the listener that was actually registered.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        observer.unregister();
                    }
                });
            }
        });
    }
}
