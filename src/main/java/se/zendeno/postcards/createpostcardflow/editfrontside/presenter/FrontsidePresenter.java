/*
 * Contract for the front-side editing presenter. It combines a presenter model and decoration
 * editing with a non-square format stream, a tutorial flag and the postcard id.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import io.reactivex.Observable;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.editors.DecorationEditor;

public interface FrontsidePresenter extends app.state.PresenterModel, DecorationEditor {
  Observable<Boolean> observeNonSquare();

  void observeState();

  void hideTutorial();

  boolean isTutorialShown();

  UUID getPostcardId();
}
