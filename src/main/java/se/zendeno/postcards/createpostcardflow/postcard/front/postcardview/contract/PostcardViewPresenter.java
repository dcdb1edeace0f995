package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.p;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;

public interface PostcardViewPresenter extends PresenterModel {
   p<PostcardFormat> observeFormat();

   p<PostcardLayout> observeLayout();

   p<CustomFrame> observeContent();

   p<SelectedImageSet> observeSelectedItem();

   p<Optional<Integer>> observeProgress();

   void selectPage(int newLayoutId);

   /**
    * Returns a Completable-style result, so the state is applied only once it is subscribed.
    */
   io.reactivex.a applyPostcardState(int newLayoutId, ImageTransform newBackData, boolean forceUpdate, boolean useNextOrientation);
}
