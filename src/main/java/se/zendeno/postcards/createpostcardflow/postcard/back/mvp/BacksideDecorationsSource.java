/*
 * Supplies the decoration selection model for the card's back. The decorations come from the
 * shared flow state and are delivered on the render scheduler, while the selected frame stream
 * emits only a single empty Optional, so no frame is selected here.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationModel;
import se.zendeno.postcards.data.Decoration;

public final class BacksideDecorationsSource implements DecorationModel {

    private final Observable<Optional<String>> optionalTitle;
    private final Observable<Map<UUID, Decoration>> decorations;

    @Override
    public Observable<Optional<String>> getSelectedFrameUri() {
        return this.optionalTitle;
    }

    @Override
    public Observable<Map<UUID, Decoration>> getDecorations() {
        return this.decorations;
    }

    public BacksideDecorationsSource(PostcardFlowStateSource stateHolder, Scheduler renderScheduler) {
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(renderScheduler, "renderScheduler");
        Optional.Companion companion = Optional.Companion;
        // Observable.just emits this one empty value and then completes.
        Observable emptyTitle = Observable.just(Optional.Empty.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(emptyTitle, "Observable.just(Optional.empty())");
        this.optionalTitle = emptyTitle;
        // observeOn moves only the delivery of each decorations map onto renderScheduler; the
        // stream is built once here and returned to every caller of getDecorations.
        Observable<Map<UUID, Decoration>> stateDecorations = stateHolder.getDecorations().observeOn(renderScheduler);
        Intrinsics.checkNotNullExpressionValue(stateDecorations, "stateHolder.decorations\n\u2026bserveOn(renderScheduler)");
        this.decorations = stateDecorations;
    }
}
