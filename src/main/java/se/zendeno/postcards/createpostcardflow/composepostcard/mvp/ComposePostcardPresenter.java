/*
 * Model contract for composing a postcard: it exposes the postcard id, a one-shot set of warnings
 * for continuing, a stream of selected formats, and format selection.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import app.state.PresenterModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Set;
import java.util.UUID;

import se.zendeno.postcards.data.PostcardFormat;

public interface ComposePostcardPresenter extends PresenterModel {
    UUID getPostcardId();

    Single<Set<ContinueWarning>> getContinueWarnings();

    Observable<PostcardFormat> getPostcardFormats();

    void selectPostcardFormat(PostcardFormat format);
}
