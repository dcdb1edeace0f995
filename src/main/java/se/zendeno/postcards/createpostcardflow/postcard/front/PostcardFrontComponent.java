/*
 * Component contract: a builder takes a Picasso and a PostcardFlowViewModel and yields a component
 * that injects the two views declared in PostcardViewInjector.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;

public interface PostcardFrontComponent extends PostcardViewInjector {

  interface PostcardFrontComponentBuilder {
    PostcardFrontComponentBuilder setPicasso(Picasso picasso);

    PostcardFrontComponentBuilder setPostcard(PostcardFlowViewModel postcard);

    PostcardFrontComponent build();
  }
}
