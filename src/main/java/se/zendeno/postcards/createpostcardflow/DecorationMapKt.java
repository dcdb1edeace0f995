/*
 * Returns a new decoration map keyed by UUID with one decoration added or replaced; the input map
 * is left as it was.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import se.zendeno.postcards.data.Decoration;

public final class DecorationMapKt {
  public static final Map<UUID, Decoration> addOrUpdateDecoration(Map<UUID, Decoration> $this$addOrUpdateDecoration, Decoration decoration) {
    Map map;
    if (!$this$addOrUpdateDecoration.containsKey(decoration.getUuid())) {
      map = MapsKt.plus($this$addOrUpdateDecoration, TuplesKt.to(decoration.getUuid(), decoration));
    } else {
      // Removing before putting moves the updated entry to the end of the copy's insertion order
      // instead of its old slot.
      map = MapsKt.toMutableMap($this$addOrUpdateDecoration);
      map.remove(decoration.getUuid());
      map.put(decoration.getUuid(), decoration);
    }
    return map;
  }
}
