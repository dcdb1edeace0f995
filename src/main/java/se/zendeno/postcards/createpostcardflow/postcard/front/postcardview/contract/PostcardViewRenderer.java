/*
 * Contract for the presenter of PostcardView2 views, with calls to render a layout with an image
 * transform and to render a page.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.ImageTransform;

public interface PostcardViewRenderer extends MvpPresenter<PostcardView2> {
   void renderState(int newLayoutId, ImageTransform newData, boolean forceUpdate, boolean forceVertical);

   void renderPage(int newLayoutId);
}
