/*
 * View contract for the compose step: it shows the chosen format, enables the continue and save
 * buttons, and lists the warnings raised before continuing.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import java.util.Set;

import app.state.PresenterView;

import se.zendeno.postcards.data.PostcardFormat;

public interface ComposePostcardContentView extends PresenterView {
    void showFormat(PostcardFormat format);

    void setButtonsEnabled(boolean enableContinue, boolean enableSave);

    void showContinueWarnings(Set<? extends ContinueWarning> warnings);
}
