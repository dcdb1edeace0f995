/*
 * Turns the two flow state sources into the backside model's streams: each front state maps to its
 * format, and each back state maps to its recipient count. The constructor builds both streams
 * once, and both deliver on the main thread scheduler, so the presenter's callbacks run there and
 * can update views.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource2;
import se.zendeno.postcards.data.PostcardFormat;

public final class BacksideModelImpl implements BacksideModel {
    private final Observable<PostcardFormat> selectedFormatStream;
    private final Observable<Integer> numberOfSelectedItemsStream;
    public BacksideModelImpl(PostcardFlowStateSource2 frontsideHolder, PostcardFlowStateSource backsideStateHolder) {
        Intrinsics.checkNotNullParameter(frontsideHolder, "frontsideHolder");
        Intrinsics.checkNotNullParameter(backsideStateHolder, "backsideStateHolder");
        // Each front creation state becomes its format, so this stream emits on every front state
        // emission, even when the format is unchanged.
        Observable formats = frontsideHolder.observeState().map(FrontsideFormatMapper.INSTANCE);
        MainThreadScheduler mainThreadScheduler = MainThreadScheduler.INSTANCE;
        Observable selectedFormat = formats.observeOn(mainThreadScheduler);
        Intrinsics.checkNotNullExpressionValue(selectedFormat, "frontsideHolder.frontsid\u2026nsureMainThreadScheduler)");
        this.selectedFormatStream = selectedFormat;
        // The count is the size of the back's recipients list; for example, three recipients give
        // 3.
        Observable selectedCount = backsideStateHolder.getState().map(DecorationCountMapper.INSTANCE).observeOn(mainThreadScheduler);
        Intrinsics.checkNotNullExpressionValue(selectedCount, "backsideStateHolder.stat\u2026nsureMainThreadScheduler)");
        this.numberOfSelectedItemsStream = selectedCount;
    }

    @Override
    public Observable<Integer> numberOfSelectedRecipients() {
        return this.numberOfSelectedItemsStream;
    }

    @Override
    public Observable<PostcardFormat> selectedFormat() {
        return this.selectedFormatStream;
    }
}
