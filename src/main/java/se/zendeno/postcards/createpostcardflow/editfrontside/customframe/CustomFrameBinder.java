/*
 * Contract for injecting dependencies into a CustomFrameFragment, with a nested Provider that
 * supplies the binder.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.customframe;

public interface CustomFrameBinder {
    void bind(CustomFrameFragment customFrameFragment);

    public static interface Provider {
        CustomFrameBinder getComponent();
    }

}
