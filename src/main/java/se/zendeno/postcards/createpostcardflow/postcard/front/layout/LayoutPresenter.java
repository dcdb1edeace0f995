package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

/**
 * Ratios are applied only when the current layout has the matching divider.
 */
public interface LayoutPresenter extends d.b.a.d.e.e_2<LayoutView> {

  void setCropPercentage(boolean saveCurrentStateInCommandStack, float percentage);

  void setBleedPercentage(boolean saveCurrentStateInCommandStack, float percentage);
}
