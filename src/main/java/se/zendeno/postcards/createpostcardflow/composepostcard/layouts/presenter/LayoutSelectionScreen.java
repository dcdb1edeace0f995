/*
 * The view contract the layout presenter drives: clear the current selection, show layouts paired
 * with a format, and mark one layout id as selected.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import java.util.List;

import app.state.PresenterView;

import se.zendeno.postcards.data.LayoutWithFormat;

public interface LayoutSelectionScreen extends PresenterView {
    void clearSelection();

    void showLayouts(List<LayoutWithFormat> list);

    void showSelectedLayout(String layoutId);
}
