/*
 * Declares the two view types a component can fill; DaggerPostcardFrontComponent implements both
 * by setting presenters, the title subject and Picasso on the passed view.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView;

public interface PostcardViewInjector {

  void injectDecorations(PostcardDecorationsHolderView viewParam);

  void injectPostcardView(PostcardView viewParam);
}
