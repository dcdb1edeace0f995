/*
 * View contract for the front-side tools: layer visibility with a force flag, plus on/off switches
 * for the text tool, the save action and the menu.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

public interface FrontsideToolsView extends app.state.PresenterView {
  void setLayerVisibility(boolean visible, boolean forceAction);

  void setTextToolEnabled(boolean enabled);

  void setSaveEnabled(boolean enabled);

  void setMenuVisible(boolean menuVisible);
}
