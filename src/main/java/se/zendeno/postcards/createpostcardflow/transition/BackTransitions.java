/*
 * Runs the transition between the backside editor and the front editor through
 * FrontToBackTransitionKt. Moving to the front editor plays startBackward, and returning to the
 * backside plays startForward. Both take the fragment manager, then the fragment being left, then
 * the one being shown.
 */
package se.zendeno.postcards.createpostcardflow.transition;

import androidx.fragment.app.FragmentManager;

import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment;
import se.zendeno.postcards.createpostcardflow.editfrontside.EditFrontsideFragment;

public final class BackTransitions {
   public static final BackTransitions instance = new BackTransitions();

   private BackTransitions() {
   }

   public void transitionToEditor(FragmentManager fragmentManager, BacksideEditFragment from, EditFrontsideFragment to) {
      FrontToBackTransitionKt.startBackward(fragmentManager, from, to);
   }

   public void transitionFromEditor(FragmentManager fragmentManager, EditFrontsideFragment from, BacksideEditFragment to) {
      FrontToBackTransitionKt.startForward(fragmentManager, from, to);
   }
}
