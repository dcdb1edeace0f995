/*
 * Component whose single method injects SharedImageFragment.
 */
package se.zendeno.postcards.createpostcardflow.sharedimage;

public interface SharedImageComponent {
    void inject(SharedImageFragment fragment);

    interface Factory {
        SharedImageComponent create();
    }
}
