/*
 * Writes a ToolPresenter directly into the given fragment's presenter field, so that field must
 * stay reachable from this package.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.customframe;

import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter;

public final class CustomFrameBinders
{
    public final static void setPresenter(CustomFrameFragment fragment, ToolPresenter presenter)
    {
        fragment.presenter = presenter;
    }
}
