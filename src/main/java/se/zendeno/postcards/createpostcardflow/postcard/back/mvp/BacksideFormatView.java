/*
 * Receives the chosen postcard format and the selected-item count that the backside presenter
 * pushes.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import app.state.PresenterView;

import se.zendeno.postcards.data.PostcardFormat;

public interface BacksideFormatView extends PresenterView {
    void showSelectedFormat(PostcardFormat format);

    void showNumberOfSelectedItems(int number);
}
