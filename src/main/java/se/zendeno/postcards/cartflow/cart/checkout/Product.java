/*
 * Immutable description of one cart line: a UUID, card size values, quantity, image URL and
 * format, operation status and bleed percentage. CartPresenterImpl passes lists of these to the
 * view and single instances to CartModel.removeProduct. equals and hashCode cover all eight
 * fields, so two products with the same UUID but a different status or quantity are unequal.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.repositories.OperationState;

public final class Product {
  private final UUID uuid;
  private final int cardSizeResourceName;
  private final String cardSizeMeasurements;
  private final int quantity;
  private final String imageUrl;
  private final PostcardFormat imageFormat;
  private final OperationState status;
  private final float bleedPercentage;

  /**
   * Takes values positionally in field order and keeps them as given; no argument is checked.
   */
  public Product(
      UUID uuid,
      int cardSizeResourceName,
      String cardSizeMeasurements,
      int quantity,
      String imageUrl,
      PostcardFormat imageFormat,
      OperationState status,
      float bleedPercentage) {
    this.uuid = uuid;
    this.cardSizeResourceName = cardSizeResourceName;
    this.cardSizeMeasurements = cardSizeMeasurements;
    this.quantity = quantity;
    this.imageUrl = imageUrl;
    this.imageFormat = imageFormat;
    this.status = status;
    this.bleedPercentage = bleedPercentage;
  }

  public final float getBleedPercentage() {
    return this.bleedPercentage;
  }

  public final String getCardSizeMeasurements() {
    return this.cardSizeMeasurements;
  }

  public final int getCardSizeResourceName() {
    return this.cardSizeResourceName;
  }

  public final PostcardFormat getImageFormat() {
    return this.imageFormat;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final int getQuantity() {
    return this.quantity;
  }

  public final OperationState getStatus() {
    return this.status;
  }

  public final UUID getUuid() {
    return this.uuid;
  }

  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof Product) {
        Product it = (Product)object;
        // Float.compare is used for bleedPercentage, so NaN matches NaN and 0.0f differs from
        // -0.0f, unlike ==; other fields use == or the null-tolerant Intrinsics.areEqual.
        if (Intrinsics.areEqual(this.uuid, it.uuid) && this.cardSizeResourceName == it.cardSizeResourceName && Intrinsics.areEqual(this.cardSizeMeasurements, it.cardSizeMeasurements) && this.quantity == it.quantity && Intrinsics.areEqual(this.imageUrl, it.imageUrl) && Intrinsics.areEqual(this.imageFormat, it.imageFormat) && Intrinsics.areEqual(this.status, it.status) && Float.compare(this.bleedPercentage, it.bleedPercentage) == 0) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds fields in declaration order with multiplier 31 and nulls as 0; e.g. only quantity 1 set
   * gives 1, then 31, 961, 29791, and finally 29791*31 = 923521.
   */
  public int hashCode() {
    UUID id = this.uuid;
    int result = (id != null ? id.hashCode() : 0) * 31;
    result = (result + Integer.hashCode(this.cardSizeResourceName)) * 31;
    String measurements = this.cardSizeMeasurements;
    result = (result + (measurements != null ? measurements.hashCode() : 0)) * 31;
    result += Integer.hashCode(this.quantity);
    result *= 31;
    String url = this.imageUrl;
    result = (result + (url != null ? url.hashCode() : 0)) * 31;
    PostcardFormat format = this.imageFormat;
    result = (result + (format != null ? format.hashCode() : 0)) * 31;
    OperationState state = this.status;
    result += state != null ? state.hashCode() : 0;
    // Float.hashCode agrees with the Float.compare test in equals, keeping equal products on equal
    // hashes.
    result = result * 31 + Float.hashCode(this.bleedPercentage);
    return result;
  }

  public String toString() {
    return "Product(uuid=" + this.uuid + ", cardSizeResourceName=" + this.cardSizeResourceName + ", cardSizeMeasurements=" + this.cardSizeMeasurements + ", quantity=" + this.quantity + ", imageUrl=" + this.imageUrl + ", imageFormat=" + this.imageFormat + ", status=" + this.status + ", bleedPercentage=" + this.bleedPercentage + ")";
  }
}
