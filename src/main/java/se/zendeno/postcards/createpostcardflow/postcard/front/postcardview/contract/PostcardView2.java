/*
 * The view contract the presenter drives: format, layout and frame arrive together, then the
 * transforms for the current layout and the image map of the selected set.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import java.util.Map;

import app.state.PresenterView;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;

public interface PostcardView2 extends PresenterView {
	void showFormatAndLayout(PostcardFormat format, PostcardLayout layout, CustomFrame spacing);
	void showTransforms(Map<Integer, ImageTransform> transformMap);
	void showLayoutNames(Map<Integer, String> map);
}
