/*
 * Writes a FramesPresenter directly into the given frames fragment's presenter field, so that
 * field must stay reachable from this package.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames;

import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesPresenter;

public final class FramesBinders
{
    public final static void setPresenter(EditFrontsideToolFramesFragment fragment, FramesPresenter presenter)
    {
        fragment.presenter = presenter;
    }
}
