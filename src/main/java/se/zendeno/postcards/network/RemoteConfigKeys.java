/*
 * Carries the two Firebase Remote Config key names of the environment as strings that are never
 * null.
 */
package se.zendeno.postcards.network;

import kotlin.jvm.internal.Intrinsics;

/**
 * Names of the Firebase Remote Config keys that RemoteMessageRepository reads for the environment.
 */
public final class RemoteConfigKeys {
  private final String imageSourceKey;
  private final String remoteFlagKey;

  public RemoteConfigKeys(String imageSourceKey, String remoteFlagKey) {
    // Both names are checked before either is stored, so a null in either throws and no object is
    // created.
    Intrinsics.checkNotNullParameter(imageSourceKey, "imageSourceKey");
    Intrinsics.checkNotNullParameter(remoteFlagKey, "remoteFlagKey");
    this.imageSourceKey = imageSourceKey;
    this.remoteFlagKey = remoteFlagKey;
  }

  public final String getImageSourceKey() {
    return this.imageSourceKey;
  }

  public final String getRemoteFlagKey() {
    return this.remoteFlagKey;
  }
}
