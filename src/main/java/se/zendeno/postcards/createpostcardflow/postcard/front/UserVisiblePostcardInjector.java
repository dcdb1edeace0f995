/*
 * Adds a UserVisiblePostcardView target to the view-injection contract, plus a nested factory
 * interface that returns such an injector.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

public interface UserVisiblePostcardInjector extends PostcardViewInjector {

  void injectUserVisiblePostcard(UserVisiblePostcardView viewParam);

  interface UserVisiblePostcardFactory {

    UserVisiblePostcardInjector getListener();
  }
}
