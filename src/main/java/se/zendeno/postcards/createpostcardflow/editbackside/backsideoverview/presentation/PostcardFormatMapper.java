/*
 * Shared mapper that takes the postcard format from the front side of each flow state for the
 * stamp lookup; a null front throws a NullPointerException.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import io.reactivex.functions.Function;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.data.PostcardFormat;

final class PostcardFormatMapper implements Function<CreatePostcardFlowState, PostcardFormat> {
  static final PostcardFormatMapper INSTANCE = new PostcardFormatMapper();

  @Override
  public PostcardFormat apply(CreatePostcardFlowState it) {
    return it.getFront().getFormat();
  }
}
