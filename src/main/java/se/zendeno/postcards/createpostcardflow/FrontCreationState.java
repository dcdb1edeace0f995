/*
 * Models a postcard front under creation as one of two kinds. UserMade is built by the user, with
 * a focused image index and an optional frame category. Premade wraps a premade card. The private
 * constructor means only the nested classes can extend it. Both kinds report their format from
 * their PostcardFront's selected format, so callers read the format without knowing the kind. Both
 * kinds compare by value.
 */
package se.zendeno.postcards.createpostcardflow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.ImageCategory;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardFormat;

public abstract class FrontCreationState {
  private FrontCreationState() {
    super();
  }

  public abstract PostcardFormat getFormat();

  public abstract PostcardFront getPostcardFront();

  public static final class UserMade extends FrontCreationState {
    private final PostcardFront.UserMade postcardFront;
    private final boolean hasSelectedInitialImage;
    private final int focusedImageIndex;
    private final ImageCategory.ImageBankCategory selectedFrameCategory;

    public UserMade(PostcardFront.UserMade postcardFront, boolean hasSelectedInitialImage, int focusedImageIndex,
        ImageCategory.ImageBankCategory selectedFrameCategory) {
      super();
      this.postcardFront = postcardFront;
      this.hasSelectedInitialImage = hasSelectedInitialImage;
      this.focusedImageIndex = focusedImageIndex;
      this.selectedFrameCategory = selectedFrameCategory;
    }

    // Arguments whose bit is set in the mask are replaced by their default values.
    public UserMade(PostcardFront.UserMade userMade, boolean hasSelectedInitialImage, int focusedImageIndex,
        ImageCategory.ImageBankCategory selectedFrameCategory, int whatever, DefaultConstructorMarker defaultConstructorMarker) {
      // Bits 1, 2, 4 and 8 default, in order, the front to a new default PostcardFront.UserMade,
      // the flag to false, the index to 0 and the frame category to null. The index test is
      // written the other way round but has the same effect: a clear bit keeps the passed index.
      this((whatever & 1) != 0 ? new PostcardFront.UserMade(null, null, null, null, null, null, null, 127, null) : userMade,
          (whatever & 2) != 0 ? false : hasSelectedInitialImage,
          (whatever & 4) == 0 ? focusedImageIndex : 0,
          (whatever & 8) != 0 ? null : selectedFrameCategory);
    }

    public UserMade() {
      // Mask 15 sets all four bits, giving a default front, false, index 0 and no frame category.
      this(null, false, 0, null, 15, null);
    }

    @Override
    public PostcardFormat getFormat() {
      // Delegates to the front's selected format; with a null front this throws
      // NullPointerException.
      return this.getPostcardFront().getSelectedFormat();
    }

    @Override
    public PostcardFront.UserMade getPostcardFront() {
      return this.postcardFront;
    }

    public final int getFocusedImageIndex() {
      return this.focusedImageIndex;
    }

    public final boolean getHasSelectedInitialImage() {
      return this.hasSelectedInitialImage;
    }

    public final ImageCategory.ImageBankCategory getSelectedFrameCategory() {
      return this.selectedFrameCategory;
    }

    // Copies the instance, keeping the current value of every argument whose bit is set in the mask.
    public static UserMade copy$default(UserMade originalInstance, PostcardFront.UserMade postcardFront, boolean b, int i,
        ImageCategory.ImageBankCategory frameCategory, int whatever, Object x) {
      // Example: mask 5 keeps the original front and focused index and takes the flag and frame
      // category from the arguments.
      return originalInstance.copy((whatever & 1) != 0 ? originalInstance.getPostcardFront() : postcardFront,
          (whatever & 2) != 0 ? originalInstance.hasSelectedInitialImage : b,
          (whatever & 4) != 0 ? originalInstance.focusedImageIndex : i,
          (whatever & 8) != 0 ? originalInstance.selectedFrameCategory : frameCategory);
    }

    /**
     * Builds a new instance; the original is not changed.
     */
    public final UserMade copy(PostcardFront.UserMade postcardFront, boolean hasSelectedInitialImage, int focusedImageIndex,
        ImageCategory.ImageBankCategory selectedFrameCategory) {
      return new UserMade(postcardFront, hasSelectedInitialImage, focusedImageIndex, selectedFrameCategory);
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof UserMade) {
          UserMade other = (UserMade) obj;
          // All four fields must match, with null fronts and frame categories compared
          // null-tolerantly.
          if (Intrinsics.areEqual(this.getPostcardFront(), other.getPostcardFront()) && this.hasSelectedInitialImage == other.hasSelectedInitialImage &&
              this.focusedImageIndex == other.focusedImageIndex && Intrinsics.areEqual(this.selectedFrameCategory, other.selectedFrameCategory)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      PostcardFront.UserMade design = this.getPostcardFront();
      int result = (design != null ? design.hashCode() : 0) * 31;
      int selectedFlag = hasSelectedInitialImage ? 1 : 0;
      // The flag adds 1 or 0, then the index hash is added. Example: with front hash h, flag true,
      // index 2 and no frame, the result is ((h*31+1)*31+2)*31.
      int result1 = (result + (selectedFlag != 0 ? 1 : selectedFlag)) * 31 + Integer.hashCode(focusedImageIndex);
      result1 = result1 * 31;
      ImageCategory.ImageBankCategory frameCategory = selectedFrameCategory;
      return result1 + (frameCategory != null ? frameCategory.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "UserMade(postcardFront=" + this.getPostcardFront() + ", hasSelectedInitialImage=" + this.hasSelectedInitialImage +
          ", focusedImageIndex=" + this.focusedImageIndex + ", selectedFrameCategory=" + this.selectedFrameCategory + ")";
    }
  }

  /**
   * Wraps a premade front; equality and hash use only that front.
   */
  public static final class Premade extends FrontCreationState {
    private final PostcardFront.Premade postcardFront;

    public Premade(PostcardFront.Premade postcardFront) {
      super();
      this.postcardFront = postcardFront;
    }

    /**
     * Builds the front from only the card's id and format.
     */
    public Premade(CardCategory.PremadeCardCategory.PremadeCard premadeCard) {
      this(new PostcardFront.Premade(premadeCard.getId(), premadeCard.getFormat()));
    }

    @Override
    public PostcardFormat getFormat() {
      return this.getPostcardFront().getSelectedFormat();
    }

    @Override
    public PostcardFront.Premade getPostcardFront() {
      return this.postcardFront;
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof Premade) {
          Premade other = (Premade) obj;
          if (Intrinsics.areEqual(this.getPostcardFront(), other.getPostcardFront())) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      PostcardFront.Premade design = this.getPostcardFront();
      return design != null ? design.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Premade(postcardFront=" + this.getPostcardFront() + ")";
    }
  }
}
