/*
 * Sets up a given preview fragment; NavigatorProvider builds instances of it.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview;

public interface PreviewNavigator {
    void navigate(PremadePreviewFragment fragment);

    public interface NavigatorProvider {
        PreviewNavigator create();
    }
}
