/*
 * Presenter contract for a LayoutView that sets the crop or bleed percentage, each with a flag
 * saying whether to record the change.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

public interface LayoutPresenter extends app.state.MvpPresenter<LayoutView> {

  void setCropPercentage(boolean saveCurrentStateInCommandStack, float percentage);

  void setBleedPercentage(boolean saveCurrentStateInCommandStack, float percentage);
}
