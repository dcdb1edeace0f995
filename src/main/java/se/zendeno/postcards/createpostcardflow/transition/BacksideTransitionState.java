/*
 * Immutable value object grouping the backside views, a progress value and the backside bounds
 * used during a transition. The getters return the fields as given. equals, hashCode and toString
 * cover all eight fields in declaration order, so two states are equal only when every view, the
 * progress value and the bounds match.
 */
package se.zendeno.postcards.createpostcardflow.transition;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class BacksideTransitionState {
   private final ViewGroup root;
   private final Toolbar toolbar;
   private final ProgressBar progressBar;
   /**
    * Stored as given; no range is enforced here.
    */
   private final float progress;
   private final ViewGroup backsideContainer;
   private final View backside;
   private final View bottomSheet;
   /**
    * May be null; hashCode and equals treat null as an ordinary value.
    */
   private final Rect backBounds;

   public BacksideTransitionState(ViewGroup root, Toolbar toolbar, ProgressBar progressBar, float progress, ViewGroup backsideContainer, View backside, View bottomSheet, Rect backBounds) {
      this.root = root;
      this.toolbar = toolbar;
      this.progressBar = progressBar;
      this.progress = progress;
      this.backsideContainer = backsideContainer;
      this.backside = backside;
      this.bottomSheet = bottomSheet;
      this.backBounds = backBounds;
   }

   public final ViewGroup getRoot() {
      return this.root;
   }

   public final Toolbar getToolbar() {
      return this.toolbar;
   }

   public final ProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final float getProgress() {
      return this.progress;
   }

   public final ViewGroup getBacksideContainer() {
      return this.backsideContainer;
   }

   public final View getBackside() {
      return this.backside;
   }

   public final View getBottomSheet() {
      return this.bottomSheet;
   }

   public final Rect getBackBounds() {
      return this.backBounds;
   }

   @Override
   public String toString() {
      return "BackTransitioningViews(root=" + this.root + ", toolbar=" + this.toolbar + ", progressBar=" + this.progressBar + ", progress=" + this.progress + ", backsideContainer=" + this.backsideContainer + ", backside=" + this.backside + ", bottomSheet=" + this.bottomSheet + ", backBounds=" + this.backBounds + ")";
   }

   @Override
   public int hashCode() {
      ViewGroup root = this.root;
      int backBoundsHash = 0;
      // Each step adds a field's hash, or 0 for null, then multiplies by 31. With all fields null
      // and progress 0f the result is 0, since Float.valueOf(0f).hashCode() is 0.
      int result = (root != null ? root.hashCode() : 0) * 31;
      Toolbar toolbar = this.toolbar;
      result = (result + (toolbar != null ? toolbar.hashCode() : 0)) * 31;
      ProgressBar progressBar = this.progressBar;
      // progress is hashed by its float bits, so 0f and -0f hash differently, which is consistent
      // with Float.compare in equals.
      result = ((result + (progressBar != null ? progressBar.hashCode() : 0)) * 31 + Float.valueOf(this.progress).hashCode()) * 31;
      ViewGroup backsideContainer = this.backsideContainer;
      result = (result + (backsideContainer != null ? backsideContainer.hashCode() : 0)) * 31;
      View backside = this.backside;
      result = (result + (backside != null ? backside.hashCode() : 0)) * 31;
      View bottomSheet = this.bottomSheet;
      result = (result + (bottomSheet != null ? bottomSheet.hashCode() : 0)) * 31;
      Rect backBounds = this.backBounds;
      if (backBounds != null) {
         backBoundsHash = backBounds.hashCode();
      }

      // The last field is added without a final multiply.
      return result + backBoundsHash;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once. Otherwise, breaking out of the labeled block means
      // every field matched and leads to true, while falling through reaches false.
      if (this != other) {
         same: {
            if (other instanceof BacksideTransitionState) {
               BacksideTransitionState state = (BacksideTransitionState)other;
               // Views and bounds use null-safe equals; progress uses Float.compare, so NaN equals
               // NaN but 0f differs from -0f.
               if (Intrinsics.areEqual(this.root, state.root) && Intrinsics.areEqual(this.toolbar, state.toolbar) && Intrinsics.areEqual(this.progressBar, state.progressBar) && Float.compare(this.progress, state.progress) == 0 && Intrinsics.areEqual(this.backsideContainer, state.backsideContainer) && Intrinsics.areEqual(this.backside, state.backside) && Intrinsics.areEqual(this.bottomSheet, state.bottomSheet) && Intrinsics.areEqual(this.backBounds, state.backBounds)) {
                  break same;
               }
            }

            return false;
         }
      }

      return true;
   }
}
