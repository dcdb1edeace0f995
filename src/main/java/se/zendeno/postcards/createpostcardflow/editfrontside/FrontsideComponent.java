/*
 * Declares the inject entry point for EditFrontsideFragment and six accessors that hand out the
 * front-side sub-builders and providers. Choose them by return type, not by name: for example,
 * getStickerComponent yields a FramesBinder.Provider and getBackgroundComponent a
 * CustomFrameBinder.Provider.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside;

import se.zendeno.postcards.createpostcardflow.editfrontside.customframe.CustomFrameBinder;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjust.FrontSideListener;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.FramesBinder;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.TextToolComponent;
import se.zendeno.postcards.createpostcardflow.editors.emoji.Editor;
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardInjector.UserVisiblePostcardFactory;

public interface FrontsideComponent {
  void inject(EditFrontsideFragment target);

  FrontSideListener.Provider getImageComponent();

  Editor.EditorComponent getEditorsComponent();

  FramesBinder.Provider getStickerComponent();

  TextToolComponent.TextToolBuilder getTextToolsComponent();

  UserVisiblePostcardFactory getPostcardComponent();

  CustomFrameBinder.Provider getBackgroundComponent();

  /**
   * The only method of the nested Builder returns a FrontsideComponent.
   */
  public static interface Builder {
    FrontsideComponent getListener();
  }
}
