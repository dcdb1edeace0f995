/*
 * A stateless mapping function, shared through its single INSTANCE, that turns a stamp API
 * response into its URL string by calling getUrl.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.postcardsapi.StampResponse;

final class StampResponseMapper<T, R> implements Function<StampResponse, String> {
  public static final StampResponseMapper<?, ?> INSTANCE = new StampResponseMapper<>();

  @Override
  public final String apply(StampResponse it) {
    return it.getUrl();
  }
}
