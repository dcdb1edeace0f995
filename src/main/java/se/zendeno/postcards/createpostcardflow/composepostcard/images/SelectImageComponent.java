/*
 * Component contract that injects a SelectImageFragment and is obtained through its nested
 * Provider.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images;

public interface SelectImageComponent {

    public interface Provider {
        SelectImageComponent getListener();
    }

    void bindTo(SelectImageFragment fragment);
}
