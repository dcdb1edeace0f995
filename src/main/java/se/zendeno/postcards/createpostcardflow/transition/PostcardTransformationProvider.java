/*
 * Contract for supplying front-side transition views and toggling a progress indicator.
 */
package se.zendeno.postcards.createpostcardflow.transition;

public interface PostcardTransformationProvider {
   DecorationTransformationParams getTransitioningViews();

   void setProgressVisible(boolean visible);
}
