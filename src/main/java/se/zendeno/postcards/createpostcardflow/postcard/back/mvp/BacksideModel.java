/*
 * Streams the backside presenter reads: the number of selected recipients and the postcard format
 * taken from the front state.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import app.state.PresenterModel;

import io.reactivex.Observable;

import se.zendeno.postcards.data.PostcardFormat;

public interface BacksideModel extends PresenterModel {
    Observable<Integer> numberOfSelectedRecipients();

    Observable<PostcardFormat> selectedFormat();
}
