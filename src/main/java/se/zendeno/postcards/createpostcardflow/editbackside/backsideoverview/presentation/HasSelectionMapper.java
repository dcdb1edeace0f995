/*
 * Shared mapper that reports whether any recipient id is selected; an empty set maps to false.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import io.reactivex.functions.Function;

import java.util.Set;

final class HasSelectionMapper implements Function<Set<? extends Long>, Boolean> {
  static final HasSelectionMapper INSTANCE = new HasSelectionMapper();

  @Override
  public Boolean apply(Set<? extends Long> it) {
    return !it.isEmpty();
  }
}
