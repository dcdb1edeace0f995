/*
 * Shared stateless mapper that turns the decorations map into whether any decoration exists; an
 * empty map gives false, and a map with one entry gives true.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

final class HasDecorationsMapper implements Function<Map<UUID, ? extends Decoration>, Boolean> {
  static final HasDecorationsMapper INSTANCE = new HasDecorationsMapper();

  @Override
  public Boolean apply(Map<UUID, ? extends Decoration> it) {
    return !it.isEmpty();
  }

}
