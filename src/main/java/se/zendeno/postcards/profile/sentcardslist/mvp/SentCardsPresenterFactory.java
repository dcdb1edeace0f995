/*
 * Creates a new SentCardsPresenterImpl on each get call, taking the model from its provider at
 * that moment. The component's DoubleCheck wrapper limits this to one presenter per component.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for [SentCardsPresenterImpl]
 */
public final class SentCardsPresenterFactory implements Factory<SentCardsPresenterImpl> {
  private final Provider<SentCardsModel>  modelProvider;

  public SentCardsPresenterFactory(Provider<SentCardsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }


  public static SentCardsPresenterFactory create(Provider<SentCardsModel> modelProvider) {
    return new SentCardsPresenterFactory(modelProvider);
  }

  @Override
  public SentCardsPresenterImpl get() {
    return new SentCardsPresenterImpl(modelProvider.get());
  }
}
