/*
 * The three overview streams are derived once, in the constructor, from the flow controller.
 * Decoration presence comes from the decorations map, and selection presence comes from the
 * selected recipient ids. The stamp name comes from mapping each flow state to its front format
 * and looking that format up in the stamp repository. Each stream moves delivery to the main
 * thread so subscribers can update the view, and the getters return these same prebuilt
 * Observables.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.createpostcardflow.RecipientSelectionActions;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class BacksideOverviewModelImpl implements BacksideOverviewModel {

  private final Observable<Boolean> hasDecorations;
  private final Observable<String> stampName;
  private final Observable<Boolean> hasSelection;
  private final StampUrlRepository stampRepository;

  public BacksideOverviewModelImpl(
      CreatePostcardFlowController stateHolder,
      StampUrlRepository stampRepository) {
    this.stampRepository = stampRepository;

    this.hasDecorations = stateHolder.getDecorations()
        .map(HasDecorationsMapper.INSTANCE)
        .observeOn(MainThreadScheduler.INSTANCE);
    this.hasSelection = RecipientSelectionActions.selectedRecipientIds(stateHolder)
        .map(HasSelectionMapper.INSTANCE)
        .observeOn(MainThreadScheduler.INSTANCE);

    this.stampName = stateHolder.getFlowStateHolder()
        .observeState()
        .map(PostcardFormatMapper.INSTANCE)
        .flatMap(it -> stampRepository.getStampUrl(it).toObservable())
        .observeOn(MainThreadScheduler.INSTANCE);
  }

  @Override
  public Observable<Boolean> hasDecorations() {
    return hasDecorations;
  }

  @Override
  public Observable<String> stampName() {
    return stampName;
  }

  @Override
  public Observable<Boolean> hasSelection() {
    return hasSelection;
  }
}
