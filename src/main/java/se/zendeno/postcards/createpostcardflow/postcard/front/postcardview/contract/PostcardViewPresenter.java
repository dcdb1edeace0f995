/*
 * Contract for the presenter behind the postcard front view. It offers streams of the postcard's
 * format, layout, content frame, selected image set and an optional progress value for the view to
 * observe. It also has calls to select a page and to apply a layout and image transform.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.Observable;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;

public interface PostcardViewPresenter extends PresenterModel {
   Observable<PostcardFormat> observeFormat();

   Observable<PostcardLayout> observeLayout();

   Observable<CustomFrame> observeContent();

   Observable<SelectedImageSet> observeSelectedItem();

   Observable<Optional<Integer>> observeProgress();

   void selectPage(int newLayoutId);

   io.reactivex.Completable applyPostcardState(int newLayoutId, ImageTransform newBackData, boolean forceUpdate, boolean useNextOrientation);
}
