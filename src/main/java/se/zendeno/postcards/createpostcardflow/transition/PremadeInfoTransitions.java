/*
 * Runs the transition between the backside editor and the premade preview through
 * FrontToBackTransitionKt. Opening the preview plays startBackward and leaving it plays
 * startForward, mirroring BackTransitions. Arguments go fragment manager first, then the fragment
 * being left, then the one being shown.
 */
package se.zendeno.postcards.createpostcardflow.transition;

import androidx.fragment.app.FragmentManager;

import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment;
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment;

public final class PremadeInfoTransitions {
   public static final PremadeInfoTransitions instance = new PremadeInfoTransitions();

   private PremadeInfoTransitions() {
   }

   public void transitionToPremadeInfo(FragmentManager fragmentManager, BacksideEditFragment from, PremadePreviewFragment to) {
      FrontToBackTransitionKt.startBackward(fragmentManager, from, to);
   }

   public void transitionFromPremadeInfo(FragmentManager fragmentManager, PremadePreviewFragment from, BacksideEditFragment to) {
      FrontToBackTransitionKt.startForward(fragmentManager, from, to);
   }
}
