/*
 * Model contract the layout presenter reads and writes: streams for the layout, the optional
 * focused index and the bleed percentage, and a call that stores a new layout, optionally as an
 * edit-history step.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import app.support.Optional;

import io.reactivex.Observable;

import se.zendeno.postcards.data.PostcardLayout;

public interface LayoutModel extends app.state.PresenterModel {

  Observable<PostcardLayout> getLayoutObservable();

  Observable<Optional<Integer>> getFocusIndexObservable();

  Observable<Float> getBleedPercentage();

  void updateLayout(
      PostcardLayout updatedLayout,
      boolean saveStateToEditHistory
  );
}
