/*
 * Everything the frames presenter draws: the category list, the frames and status flags for the
 * chosen category, and which category is selected.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.ImageCategory;

public interface FramesView extends PresenterView {
    void showSelectedFrameCategory(ImageCategory imageCategory);

    void showFramesState(FramesViewData framesViewData);

    void showCategories(List<CardCategory.FrameCategory> list);
}
