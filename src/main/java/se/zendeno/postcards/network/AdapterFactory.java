package se.zendeno.postcards.network;

import com.squareup.moshi.JsonAdapter;

/**
 * Moshi adapter factory for the network models; {@link #factory} is the default instance.
 */
public abstract class AdapterFactory implements JsonAdapter.Factory {

  /**
   * Assigned in the static block below. Touching AdapterFactory therefore loads
   * ApiModelAdapterFactory, whose instance field must already be set when it is read.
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
    factory = ApiModelAdapterFactory.instance;
  }
}
