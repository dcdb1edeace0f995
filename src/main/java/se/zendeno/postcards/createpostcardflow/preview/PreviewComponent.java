/*
 * Injection component that fills a PreviewDetailsFragment, reached through a ComponentProvider.
 */
package se.zendeno.postcards.createpostcardflow.preview;

public interface PreviewComponent {

    void inject(PreviewDetailsFragment fragment);

    interface ComponentProvider {
        PreviewComponent component();
    }

}
