/*
 * Holds the immutable state rendered on the start screen: prices, saved drafts, the premade
 * category collection with its error and loading flags, and an image source. Equality and hashing
 * cover all six fields, so two instances with equal contents compare equal and hash alike.
 */
package se.zendeno.postcards.start.overview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.repositories.RemoteMessageRepository;

public final class StartViewData {

  private final PriceInformation prices;

  private final List<PostcardDraft> drafts;

  private final List<CardCategory.PremadeCardCategory> collection;

  private final boolean collectionError;

  private final boolean collectionLoading;

  private final RemoteMessageRepository.ImageSource image;

  /**
   * Drafts, collection and image are rejected when null through Kotlin intrinsics, which throw;
   * prices has no check and may be null.
   */
  public StartViewData(
      PriceInformation prices,
      List<PostcardDraft> drafts,
      List<CardCategory.PremadeCardCategory> collection,
      boolean collectionError,
      boolean collectionLoading,
      RemoteMessageRepository.ImageSource image) {
    Intrinsics.checkNotNullParameter(drafts, "drafts");
    Intrinsics.checkNotNullParameter(collection, "collection");
    Intrinsics.checkNotNullParameter(image, "image");
    this.prices = prices;
    this.drafts = drafts;
    this.collection = collection;
    this.collectionError = collectionError;
    this.collectionLoading = collectionLoading;
    this.image = image;
  }

  public final List<CardCategory.PremadeCardCategory> getCollection() {
    return collection;
  }

  public final boolean isCollectionError() {
    return collectionError;
  }

  public final boolean isCollectionLoading() {
    return collectionLoading;
  }

  public final List<PostcardDraft> getDrafts() {
    return drafts;
  }

  public final RemoteMessageRepository.ImageSource getImage() {
    return image;
  }

  public final PriceInformation getPrices() {
    return prices;
  }

  /**
   * Uses Intrinsics.areEqual for the reference fields so a null prices equals another null prices,
   * and plain == for the two flags.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StartViewData)) {
      return false;
    }
    StartViewData that = (StartViewData) other;
    return Intrinsics.areEqual(prices, that.prices)
        && Intrinsics.areEqual(drafts, that.drafts)
        && Intrinsics.areEqual(collection, that.collection)
        && collectionError == that.collectionError
        && collectionLoading == that.collectionLoading
        && Intrinsics.areEqual(image, that.image);
  }

  /**
   * Folds each field in order, multiplying the running value by 31 after each addition and adding
   * the image hash last. Example: null prices, two empty lists (hash 1 each), collectionError
   * false and collectionLoading true give 0, 31, 992, 30752, 953343, so the result is 953343 plus
   * the image hash.
   */
  @Override
  public int hashCode() {
    int result = (prices != null ? prices.hashCode() : 0) * 31;
    result = (result + (drafts != null ? drafts.hashCode() : 0)) * 31;
    result = (result + (collection != null ? collection.hashCode() : 0)) * 31;
    result = (result + (collectionError ? 1 : 0)) * 31;
    result = (result + (collectionLoading ? 1 : 0)) * 31;
    return result + (image != null ? image.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "StartViewData(prices=" + prices
        + ", drafts=" + drafts
        + ", collection=" + collection
        + ", collectionError=" + collectionError
        + ", collectionLoading=" + collectionLoading
        + ", image=" + image + ")";
  }
}
