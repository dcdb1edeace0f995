/*
 * Row model for one image category: its key and icon URI. For diffing, isSameItem requires both
 * fields to match, while isSameContent compares only the key. equals and hashCode cover both
 * fields and accept nulls.
 */
package se.zendeno.postcards.createpostcardflow;

import app.recycler.notify.Diffable;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.data.ImageCategory;

public final class ImageCategoryViewModel implements Diffable<ImageCategoryViewModel> {
  private final ImageCategory.ImageBankCategory categoryKey;
  private final String iconUri;

  public ImageCategoryViewModel(ImageCategory.ImageBankCategory categoryKey, String iconUri) {
    this.categoryKey = categoryKey;
    this.iconUri = iconUri;
  }

  public final ImageCategory.ImageBankCategory getCategoryKey() {
    return this.categoryKey;
  }

  public final String getIconUri() {
    return this.iconUri;
  }

  @Override
  public boolean isSameItem(ImageCategoryViewModel other) {
    // Full equality, so the same key with a new URI counts as a different item.
    return Intrinsics.areEqual(other, this);
  }

  @Override
  public boolean isSameContent(ImageCategoryViewModel other) {
    // Only the key is compared; a change of URI alone is ignored here.
    return Intrinsics.areEqual(other.categoryKey, this.categoryKey);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ImageCategoryViewModel) {
        ImageCategoryViewModel other = (ImageCategoryViewModel) obj;
        if (Intrinsics.areEqual(this.categoryKey, other.categoryKey) && Intrinsics.areEqual(this.iconUri, other.iconUri)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ImageCategory.ImageBankCategory key = this.categoryKey;
    // Example: a null key and a null URI hash to 0.
    int result = (key != null ? key.hashCode() : 0) * 31;
    String uri = this.iconUri;
    return result + (uri != null ? uri.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ImageCategoryViewModel(categoryKey=" + this.categoryKey + ", iconUri=" + this.iconUri + ")";
  }
}
