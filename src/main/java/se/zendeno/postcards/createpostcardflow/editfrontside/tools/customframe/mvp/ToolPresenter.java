/*
 * Operations the custom frame view calls on its presenter: choosing a tool, setting that tool's
 * value as a percent, logging the frame and asking for the shown value to be refreshed.
 * DefaultImpls lets a caller leave out isFinal.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import app.state.MvpPresenter;

public interface ToolPresenter extends MvpPresenter<CustomFrameView> {
    void logCustomFrame();

    void selectTool(Tool tool);

    void setToolValue(int percent, boolean isFinal);

    void triggerRefresh();

    final class DefaultImpls {
        // isFinal defaults to false when bit 2 of the mask is set
        public static void setToolValue$default(ToolPresenter presenter, int percent, boolean isFinal, int mask, Object handler) {
            // A non-null handler marks a super call that uses default arguments, which this helper
            // refuses by throwing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolValue");
            }
            presenter.setToolValue(percent, (mask & 2) != 0 ? false : isFinal);
        }
    }
}
