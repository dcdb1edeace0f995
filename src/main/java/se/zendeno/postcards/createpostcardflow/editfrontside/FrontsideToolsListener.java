/*
 * A callback that shows or hides the tools area and the categories area independently.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside;

public interface FrontsideToolsListener {
  void setToolsVisible(boolean visible);

  void setCategoriesVisible(boolean visible);
}
