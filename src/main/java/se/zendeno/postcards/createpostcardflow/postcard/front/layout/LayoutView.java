/*
 * View contract for showing the focused photo index and the bleed percentage pushed by the layout
 * presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

public interface LayoutView extends app.state.PresenterView {

  void showFocusIndex(Integer photoFocus);

  void showBleedPercentage(float percentage);
}
