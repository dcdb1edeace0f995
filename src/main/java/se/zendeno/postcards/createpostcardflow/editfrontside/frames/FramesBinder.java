/*
 * Contract for injecting dependencies into the frames tool fragment, built through its nested
 * Provider.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames;

public interface FramesBinder {
    void bind(EditFrontsideToolFramesFragment frameToolFragment);

    public static interface Provider {
        FramesBinder build();
    }

}
