/*
 * Backside injector type, plus an interface that exposes one through getListener.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back;

public interface BacksideSubcomponent extends BacksideView {
    interface SubcomponentProvider {
        BacksideSubcomponent getListener();
    }
}
