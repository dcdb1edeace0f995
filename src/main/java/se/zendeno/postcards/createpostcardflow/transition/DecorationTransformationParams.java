/*
 * Immutable value object holding the front-side views, a progress value, an orientation flag, the
 * front bounds and an overlay flag that a transition needs. The primary constructor stores every
 * argument as given. A second constructor fills defaults selected by a bit mask and then delegates
 * to the primary one. equals, hashCode and toString cover all twelve fields in declaration order.
 */
package se.zendeno.postcards.createpostcardflow.transition;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DecorationTransformationParams {
   private final ViewGroup root;
   private final Toolbar toolbar;
   private final ProgressBar progressBar;
   private final float progress;
   private final ViewGroup postcardContainer;
   private final View postcard;
   /**
    * bottomSheet, tools and premadeCardInfo may be null; the mask constructor substitutes null for
    * each of them when its bit is set.
    */
   private final View bottomSheet;
   private final View tools;
   private final View premadeCardInfo;
   /**
    * Passed through as given; the mask constructor applies no default to it.
    */
   private final boolean verticalPostcard;
   private final Rect frontBounds;
   /**
    * Defaults to true when the mask constructor is given bit 2048.
    */
   private final boolean useOverlay;

   public DecorationTransformationParams(ViewGroup root, Toolbar toolbar, ProgressBar progressBar, float progress, ViewGroup postcardContainer, View postcard, View bottomSheet, View tools, View premadeCardInfo, boolean verticalPostcard, Rect frontBounds, boolean useOverlay) {
      this.root = root;
      this.toolbar = toolbar;
      this.progressBar = progressBar;
      this.progress = progress;
      this.postcardContainer = postcardContainer;
      this.postcard = postcard;
      this.bottomSheet = bottomSheet;
      this.tools = tools;
      this.premadeCardInfo = premadeCardInfo;
      this.verticalPostcard = verticalPostcard;
      this.frontBounds = frontBounds;
      this.useOverlay = useOverlay;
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

   public final ViewGroup getPostcardContainer() {
      return this.postcardContainer;
   }

   public final View getPostcard() {
      return this.postcard;
   }

   public final View getBottomSheet() {
      return this.bottomSheet;
   }

   public final View getTools() {
      return this.tools;
   }

   public final View getPremadeCardInfo() {
      return this.premadeCardInfo;
   }

   public final boolean getVerticalPostcard() {
      return this.verticalPostcard;
   }

   public final Rect getFrontBounds() {
      return this.frontBounds;
   }

   public final boolean getUseOverlay() {
      return this.useOverlay;
   }

   @Override
   public String toString() {
      return "FrontTransitioningViews(root=" + this.root + ", toolbar=" + this.toolbar + ", progressBar=" + this.progressBar + ", progress=" + this.progress + ", postcardContainer=" + this.postcardContainer + ", postcard=" + this.postcard + ", bottomSheet=" + this.bottomSheet + ", tools=" + this.tools + ", premadeCardInfo=" + this.premadeCardInfo + ", verticalPostcard=" + this.verticalPostcard + ", frontBounds=" + this.frontBounds + ", useOverlay=" + this.useOverlay + ")";
   }

   @Override
   public int hashCode() {
      ViewGroup root = this.root;
      // Same scheme for every field: add the hash, or 0 for null, then multiply by 31. With every
      // reference null, progress 0f and both flags false, the result is 0.
      int result = (root != null ? root.hashCode() : 0) * 31;
      Toolbar toolbar = this.toolbar;
      result = (result + (toolbar != null ? toolbar.hashCode() : 0)) * 31;
      ProgressBar progressBar = this.progressBar;
      result = ((result + (progressBar != null ? progressBar.hashCode() : 0)) * 31 + Float.valueOf(this.progress).hashCode()) * 31;
      ViewGroup postcardContainer = this.postcardContainer;
      result = (result + (postcardContainer != null ? postcardContainer.hashCode() : 0)) * 31;
      // One local is reused for the four View fields; the hashing order still follows declaration
      // order.
      View view = this.postcard;
      result = (result + (view != null ? view.hashCode() : 0)) * 31;
      view = this.bottomSheet;
      result = (result + (view != null ? view.hashCode() : 0)) * 31;
      view = this.tools;
      result = (result + (view != null ? view.hashCode() : 0)) * 31;
      view = this.premadeCardInfo;
      result = (result + (view != null ? view.hashCode() : 0)) * 31;
      // Booleans contribute 1 or 0, not Boolean.hashCode's 1231 or 1237.
      result = (result + (this.verticalPostcard ? 1 : 0)) * 31;
      Rect frontBounds = this.frontBounds;
      result = (result + (frontBounds != null ? frontBounds.hashCode() : 0)) * 31;
      // useOverlay is the last field, so it is added without a multiply.
      return result + (this.useOverlay ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Labeled block: breaking out means all twelve fields matched and leads to true, while any
      // mismatch or a different type falls through to false.
      if (this != other) {
         same: {
            if (other instanceof DecorationTransformationParams) {
               DecorationTransformationParams params = (DecorationTransformationParams)other;
               // Views and bounds use null-safe equals, progress uses Float.compare so NaN matches
               // NaN, and the two flags compare directly.
               if (Intrinsics.areEqual(this.root, params.root) && Intrinsics.areEqual(this.toolbar, params.toolbar) && Intrinsics.areEqual(this.progressBar, params.progressBar) && Float.compare(this.progress, params.progress) == 0 && Intrinsics.areEqual(this.postcardContainer, params.postcardContainer) && Intrinsics.areEqual(this.postcard, params.postcard) && Intrinsics.areEqual(this.bottomSheet, params.bottomSheet) && Intrinsics.areEqual(this.tools, params.tools) && Intrinsics.areEqual(this.premadeCardInfo, params.premadeCardInfo) && this.verticalPostcard == params.verticalPostcard && Intrinsics.areEqual(this.frontBounds, params.frontBounds) && this.useOverlay == params.useOverlay) {
                  break same;
               }
            }

            return false;
         }
      }

      return true;
   }

   // Applies default values for the arguments flagged in defaultsMask.
   public DecorationTransformationParams(ViewGroup root, Toolbar toolbar, ProgressBar progressBar, float progress, ViewGroup postcardContainer, View postcard, View bottomSheet, View tools, View premadeCardInfo, boolean verticalPostcard, Rect frontBounds, boolean useOverlay, int defaultsMask, DefaultConstructorMarker marker) {
      // Each mask bit matches a parameter by its position counted from 0: bit 64 is bottomSheet,
      // 128 is tools, 256 is premadeCardInfo and 2048 is useOverlay. Other bits are ignored and
      // marker is unused. For example, mask 2112 (64 plus 2048) sets bottomSheet to null and
      // forces useOverlay to true while keeping tools.
      this(root, toolbar, progressBar, progress, postcardContainer, postcard, (defaultsMask & 64) != 0 ? null : bottomSheet, (defaultsMask & 128) != 0 ? null : tools, (defaultsMask & 256) != 0 ? null : premadeCardInfo, verticalPostcard, frontBounds, (defaultsMask & 2048) != 0 ? true : useOverlay);
   }
}
