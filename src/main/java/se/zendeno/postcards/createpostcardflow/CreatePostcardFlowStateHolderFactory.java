/*
 * Dagger factory for CreatePostcardFlowStateHolder, shared through one static instance.
 */
package se.zendeno.postcards.createpostcardflow;

import dagger.internal.Factory;

public final class CreatePostcardFlowStateHolderFactory implements Factory<CreatePostcardFlowStateHolder> {
  private static final CreatePostcardFlowStateHolderFactory INSTANCE = new CreatePostcardFlowStateHolderFactory();

  public static CreatePostcardFlowStateHolderFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public CreatePostcardFlowStateHolder get() {
    return new CreatePostcardFlowStateHolder();
  }
}
