package se.zendeno.postcards.network;

import com.squareup.moshi.JsonAdapter;

/**
 * Moshi adapter factory for the network models; {@link #factory} is the default instance.
 */
public abstract class AdapterFactory implements JsonAdapter.Factory {

  /**
   * Assigned in the static block below, to an ApiModelAdapterFactory built there, so it is set
   * whichever of the two classes is initialized first.
   */
  public static final AdapterFactory factory;
  public static final Companion Companion = new Companion();

  public AdapterFactory() {
  }

  public static final class Companion {
    private Companion() {
    }
  }

  static {
    factory = new ApiModelAdapterFactory();
  }
}
