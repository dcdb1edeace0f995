/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (not the project's
 * code). com.google.firebase:firebase-config is served by no registry here; see
 * FirebaseRemoteConfig in this folder. Only the members the app calls are here.
 */
package com.google.firebase.remoteconfig;

/**
 * Unlike the library's class, it has no getters, so the interval the builder sets is never read
 * back.
 */
public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        /** The real library's default: 12 hours. */
        private long minimumFetchIntervalInSeconds = 12L * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + duration + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
