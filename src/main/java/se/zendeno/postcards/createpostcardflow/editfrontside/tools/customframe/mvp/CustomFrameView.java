/*
 * Display operations the tool presenter drives: enabling the corner and spacing controls, showing
 * a percent and highlighting the selected tool.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import app.state.PresenterView;

public interface CustomFrameView extends PresenterView {
    void setCornersEnabled(boolean enabled);

    void setSpacingEnabled(boolean enabled);

    void showToolValue(int percent);

    void highlightTool(Tool tool);
}
