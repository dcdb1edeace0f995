/*
 * Source of the postcard back-side state stream that also serves as a recipient postcards
 * provider. StateObservables holds the default decorations stream: each back-side state is mapped
 * to its decorations map and consecutive equal maps are dropped.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

public interface PostcardFlowStateSource extends RecipientPostcardsProvider {
    Observable<PostcardBack> getState();

    @Override
    Observable<Map<UUID, Decoration>> getDecorations();

    public static final class StateObservables {
        public static Observable<Map<UUID, Decoration>> decorations(PostcardFlowStateSource $this) {
            Observable<Map<UUID, Decoration>> map = $this.getState().map(RecipientPostcardsMapper.INSTANCE).distinctUntilChanged();
            Intrinsics.checkNotNullExpressionValue(map, "state\n            .map {\u2026  .distinctUntilChanged()");
            return map;
        }
    }
}
