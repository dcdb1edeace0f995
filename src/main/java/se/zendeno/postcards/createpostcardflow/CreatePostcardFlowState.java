/*
 * Immutable value holding the state of the postcard being created: its front, back, size name,
 * whether the user has interacted, and the postcard state. Every construction path, including copy
 * and the mask constructor, ends in the primary constructor. That constructor throws
 * IllegalArgumentException for SENT, so no instance can carry that state. In the mask constructor
 * and copy$default, bits 1, 2, 4, 8 and 16 stand for the five parameters in order. equals,
 * hashCode and toString cover all five fields.
 */
package se.zendeno.postcards.createpostcardflow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardSizeNameKt;
import se.zendeno.postcards.data.PostcardState;

public final class CreatePostcardFlowState {
  private final FrontCreationState front;
  private final PostcardBack back;
  private final PostcardSizeName postcardSizeName;
  private final boolean hasUserInteraction;
  private final PostcardState state;

  public CreatePostcardFlowState(FrontCreationState front, PostcardBack back,
      PostcardSizeName postcardSizeName, boolean hasUserInteraction, PostcardState state) {
    this.front = front;
    this.back = back;
    this.postcardSizeName = postcardSizeName;
    this.hasUserInteraction = hasUserInteraction;
    this.state = state;
    if (!(state != PostcardState.SENT)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
  }

  public final PostcardBack getBack() {
    return this.back;
  }

  public final FrontCreationState getFront() {
    return this.front;
  }

  public final boolean getHasUserInteraction() {
    return this.hasUserInteraction;
  }

  public final PostcardSizeName getPostcardSizeName() {
    return this.postcardSizeName;
  }

  public final PostcardState getState() {
    return this.state;
  }

  // Arguments whose bit is set in the mask are replaced by their default values.
  public CreatePostcardFlowState(FrontCreationState front, PostcardBack back, PostcardSizeName postcardSizeName,
      boolean hasUserInteraction, PostcardState state, int whatever, DefaultConstructorMarker defaultConstructorMarker) {
    // Each set bit swaps in a default: a fresh user-made front, PostcardBack(null, null, 3, null),
    // the default size name for the front's format, false, and DRAFT. The size default reads the
    // format from the front after that front's own default is applied, so with bit 4 alone it uses
    // the passed front. Example: mask 6 keeps the front, builds a new back and derives the size
    // from that front's format.
    this(defaultFront(front, whatever), (whatever & 2) != 0 ? new PostcardBack(null, null, 3, null) : back,
        (whatever & 4) != 0 ? PostcardSizeNameKt.defaultPostcardSizeName(defaultFront(front, whatever).getFormat()) : postcardSizeName,
        (whatever & 8) != 0 ? false : hasUserInteraction,
        (whatever & 16) != 0 ? PostcardState.DRAFT : state);
  }

  /**
   * Bit 1 yields a new default UserMade. When bits 1 and 4 are both set this runs twice, giving
   * two separate instances.
   */
  private static FrontCreationState defaultFront(FrontCreationState front, int whatever) {
    return (whatever & 1) != 0 ? new FrontCreationState.UserMade(null, false, 0, null, 15, null) : front;
  }

  public CreatePostcardFlowState() {
    // Mask 31 sets all five bits, so every argument takes its default.
    this(null, null, null, false, null, 31, null);
  }

  // Copies the instance, keeping the current value of every argument whose bit is set in the mask.
  public static CreatePostcardFlowState copy$default(CreatePostcardFlowState originalInstance, FrontCreationState front,
      PostcardBack back, PostcardSizeName postcardSizeName, boolean hasUserInteraction, PostcardState state, int whatever,
      Object x) {
    // Example: mask 24 keeps hasUserInteraction and state from the original and takes front, back
    // and size from the arguments.
    return originalInstance.copy((whatever & 1) != 0 ? originalInstance.front : front,
        (whatever & 2) != 0 ? originalInstance.back : back,
        (whatever & 4) != 0 ? originalInstance.postcardSizeName : postcardSizeName,
        (whatever & 8) != 0 ? originalInstance.hasUserInteraction : hasUserInteraction,
        (whatever & 16) != 0 ? originalInstance.state : state);
  }

  public final CreatePostcardFlowState copy(FrontCreationState front, PostcardBack back,
      PostcardSizeName postcardSizeName, boolean hasUserInteraction, PostcardState state) {
    return new CreatePostcardFlowState(front, back, postcardSizeName, hasUserInteraction, state);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CreatePostcardFlowState) {
        CreatePostcardFlowState other = (CreatePostcardFlowState) obj;
        if (Intrinsics.areEqual(front, other.front) && Intrinsics.areEqual(back, other.back)
            && Intrinsics.areEqual(postcardSizeName, other.postcardSizeName)
            && hasUserInteraction == other.hasUserInteraction && Intrinsics.areEqual(state, other.state)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    FrontCreationState frontValue = front;
    int result = (frontValue != null ? frontValue.hashCode() : 0) * 31;
    PostcardBack backValue = back;
    int result1 = (result + (backValue != null ? backValue.hashCode() : 0)) * 31;
    PostcardSizeName sizeValue = postcardSizeName;
    int result2 = (result1 + (sizeValue != null ? sizeValue.hashCode() : 0)) * 31;
    int interaction = hasUserInteraction ? 1 : 0;
    // The flag adds 1 when true and 0 when false before the next multiply by 31.
    int result3 = (result2 + (interaction != 0 ? 1 : interaction)) * 31;
    PostcardState stateValue = state;
    return result3 + (stateValue != null ? stateValue.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "CreatePostcardFlowState(front=" + front + ", back=" + back + ", postcardSizeName=" + postcardSizeName +
        ", hasUserInteraction=" + hasUserInteraction + ", state=" + state + ")";
  }
}
