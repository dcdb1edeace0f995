/*
 * Turns a flow state into a Postcard with the given id, taking the front's PostcardFront plus the
 * back, state and size name.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.UUID;

import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;

public final class CreatePostcardFlowStateKt {
  public static final Postcard toPostcard(CreatePostcardFlowState $this$toPostcard, UUID postcardId) {
    PostcardFront design = $this$toPostcard.getFront().getPostcardFront();
    PostcardBack back = $this$toPostcard.getBack();
    PostcardState state = $this$toPostcard.getState();
    PostcardSizeName name = $this$toPostcard.getPostcardSizeName();
    // The argument order differs from the state's fields; the trailing 32 marks the sixth argument
    // as defaulted.
    return new Postcard(postcardId, design, back, state, name, null, 32, null);
  }
}
