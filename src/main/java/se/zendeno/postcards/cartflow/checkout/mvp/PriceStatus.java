/*
 * Price section of checkout as one of three variants: Unavailable and Loading are single shared
 * instances, and Loaded wraps a non-null PriceDetails. CheckoutViewData requires one of these, and
 * CheckoutView.observeCheckoutState streams them. Only Loaded overrides equals and hashCode, so
 * the two singletons compare by identity, while Loaded values compare by their details.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

public abstract class PriceStatus {
  private PriceStatus() {
  }

  /**
   * Subclasses pass null for the marker, which is ignored.
   */
  public PriceStatus(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }

  public static final class Unavailable extends PriceStatus {
    /**
     * Shared instance; being unavailable carries no data.
     */
    public final static PriceStatus.Unavailable instance = new PriceStatus.Unavailable();

    private Unavailable() {
      super(null);
    }
  }

  public static final class Loading extends PriceStatus {
    public final static PriceStatus.Loading instance = new PriceStatus.Loading();

    private Loading() {
      super(null);
    }
  }

  /**
   * Throws on a null PriceDetails, so getPriceDetails never returns null.
   */
  public static final class Loaded extends PriceStatus {
    private final PriceDetails priceDetails;

    public final PriceDetails getPriceDetails() {
      return this.priceDetails;
    }

    public Loaded(PriceDetails priceDetails) {
      super((kotlin.jvm.internal.DefaultConstructorMarker)null);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceDetails, "priceDetails");
      this.priceDetails = priceDetails;
    }

    /**
     * Two Loaded values are equal when their PriceDetails are equal, which includes total scale,
     * line order and currency.
     */
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Loaded) {
          Loaded otherLoaded = (Loaded) other;
          if (kotlin.jvm.internal.Intrinsics.areEqual(this.priceDetails, otherLoaded.priceDetails)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    public int hashCode() {
      PriceDetails priceDetails = this.priceDetails;
      return priceDetails != null ? priceDetails.hashCode() : 0;
    }

    public String toString() {
      return "PriceData(priceDetails=" + this.priceDetails + ")";
    }
  }
}
