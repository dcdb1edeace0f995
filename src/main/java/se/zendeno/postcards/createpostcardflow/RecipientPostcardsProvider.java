/*
 * Contract for supplying a stream of decoration maps keyed by UUID.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface RecipientPostcardsProvider {
  Observable<Map<UUID, Decoration>> getDecorations();
}
