/*
 * Reports network connectivity as Boolean values into an RxJava ObservableEmitter, in two ways
 * behind a common register/unregister pair. NetworkCallbackListener relies on the system
 * default-network callback of ConnectivityManager. BroadcastListener listens for the
 * connectivity-change broadcast and reads the active network each time. Neither emits anything
 * before register is called. unregister undoes the matching registration, and unregistering
 * something that was never registered makes the platform throw IllegalArgumentException, so the
 * calls belong in that order.
 */
package com.melsanor.apputils.rxjava.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

interface ConnectivityObserver {

    void unregister();

    void register();

    /**
     * registerDefaultNetworkCallback exists from API 24 on; callbacks for the default network are
     * turned straight into true or false on the emitter.
     */
    @TargetApi(24)
    final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback implements ConnectivityObserver {
        private final ConnectivityManager connectivityManager;
        private final ObservableEmitter<Boolean> emitter;

        public void unregister() {
            this.connectivityManager.unregisterNetworkCallback(this);
        }

        public void register() {
            // No initial value is pushed here; the first value comes from the platform's
            // callbacks.
            this.connectivityManager.registerDefaultNetworkCallback(this);
        }

        public void onAvailable(@NotNull Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            this.emitter.onNext(true);
        }

        public void onLost(@NotNull Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            this.emitter.onNext(false);
        }

        /**
         * Reported as false, like a lost network, so subscribers see the same value whether the
         * network dropped or never appeared.
         */
        public void onUnavailable() {
            this.emitter.onNext(false);
        }

        public NetworkCallbackListener(@NotNull ConnectivityManager connectivityManager, @NotNull ObservableEmitter<Boolean> emitter) {
            Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            this.connectivityManager = connectivityManager;
            this.emitter = emitter;
        }
    }

    final class BroadcastListener extends BroadcastReceiver implements ConnectivityObserver {
        private final Context context;
        private final ConnectivityManager connectivityManager;
        private final ObservableEmitter<Boolean> emitter;

        /**
         * No active network counts as disconnected; otherwise the answer is
         * NetworkInfo.isConnected, so a network that exists but is still connecting also gives
         * false.
         */
        private final boolean isConnected() {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            boolean connected;
            if (activeNetworkInfo != null) {
                connected = activeNetworkInfo.isConnected();
            } else {
                connected = false;
            }

            return connected;
        }

        public void unregister() {
            this.context.unregisterReceiver(this);
        }

        public void register() {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

            this.context.registerReceiver((BroadcastReceiver)this, filter);
            // Pushes the current state right after registering, so subscribers get a value without
            // waiting for the first broadcast.
            this.emitter.onNext(this.isConnected());
        }

        public void onReceive(@NotNull Context context, @NotNull Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();

            // Any other action is ignored; the state is re-read from ConnectivityManager rather
            // than taken from the intent extras.
            if (action != null && action.hashCode() == -1172645946
                    && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                this.emitter.onNext(this.isConnected());
            }
        }

        public BroadcastListener(@NotNull Context context, @NotNull ConnectivityManager connectivityManager, @NotNull ObservableEmitter<Boolean> emitter) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            this.context = context;
            this.connectivityManager = connectivityManager;
            this.emitter = emitter;
        }
    }
}
