package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import app.support.Optional;

import io.reactivex.p;

import se.zendeno.postcards.data.PostcardLayout;

/**
 * Layout state for the front; updates go through updateLayout so edit history stays in step.
 */
public interface LayoutModel extends d.b.a.d.e.g_2 {

  p<PostcardLayout> getLayoutObservable();

  p<n<Integer>> getFocusIndexObservable();

  p<Float> getBleedPercentage();

  /**
   * When saveStateToEditHistory is true the change is to be recorded as an undo step.
   */
  void updateLayout(
      PostcardLayout updatedLayout,
      boolean saveStateToEditHistory
  );
}
