/*
 * State behind the layout picker: the postcard's id, streams of the available layouts, the chosen
 * format and the chosen layout id, plus a way to record a new layout choice.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;

public interface LayoutSelectionModel extends PresenterModel {
    UUID getPostcardId();

    Observable<List<PostcardLayout>> observeLayouts();

    Observable<PostcardFormat> observeSelectedFormat();

    Observable<String> observeSelectedLayoutId();

    void selectLayout(String layoutId);
}
