/*
 * Implements the compose-step model on top of a FrontsidePresenter state holder. The constructor
 * builds both streams once: the selected-format stream moved to the main thread, and a Single that
 * takes the current layout and image selection, runs the missing-image and low-resolution checks,
 * and gathers any warnings into a set. Format choices are written back to the state holder.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.data.PostcardFormat;

public final class ComposePostcardPresenterImpl implements ComposePostcardPresenter {
    private final FrontsidePresenter postcardStateHolder;
    private final UUID postcardId;

    private final Observable<PostcardFormat> postcardFormats;
    private final io.reactivex.Single<Set<ContinueWarning>> continueWarnings;

    public ComposePostcardPresenterImpl(FrontsidePresenter postcardStateHolder, UUID _postcardId) {
        Intrinsics.checkNotNullParameter(postcardStateHolder, "postcardStateHolder");
        Intrinsics.checkNotNullParameter(_postcardId, "_postcardId");

        this.postcardStateHolder = postcardStateHolder;
        this.postcardId = _postcardId;

        // observeOn delivers format emissions to subscribers on the main-thread scheduler.
        this.postcardFormats = CreatePostcardFlowKt.observeSelectedFormat(this.postcardStateHolder).observeOn(MainThreadScheduler.INSTANCE);

        // firstOrError turns each state stream into a Single of its first value; if a stream
        // completes without a value, the Single fails with NoSuchElementException and the warnings
        // Single fails with it. zip pairs the two values for the check, and flatMapMaybe unwraps
        // the Maybe that the check returns.
        Maybe<ContinueWarning> missingImageWarning = io.reactivex.Single.zip(
                CreatePostcardFlowKt.observeSelectedLayout(this.postcardStateHolder).firstOrError(),
                CreatePostcardFlowKt.observeSelectedImages(this.postcardStateHolder).firstOrError(),
                MissingImageCheck.INSTANCE
        ).flatMapMaybe(MissingImageWarningFlattener.INSTANCE);

        // Same inputs as above, subscribed to separately for the low-resolution check.
        Maybe<ContinueWarning> lowResWarning = io.reactivex.Single.zip(
                CreatePostcardFlowKt.observeSelectedLayout(this.postcardStateHolder).firstOrError(),
                CreatePostcardFlowKt.observeSelectedImages(this.postcardStateHolder).firstOrError(),
                LowResImageCheck.INSTANCE
        ).flatMapMaybe(LowResWarningFlattener.INSTANCE);

        // merge runs both checks, and collect adds every emitted warning to a fresh set, so the
        // result holds none, one or both warnings; each subscription re-subscribes to the state
        // streams and builds a new set.
        this.continueWarnings = Maybe.merge(missingImageWarning, lowResWarning)
            .collect(EmptyWarningsSupplier.INSTANCE, WarningCollector.INSTANCE)
            .map(WarningSetIdentity.INSTANCE);
    }

    @Override
    public UUID getPostcardId() {
        return this.postcardId;
    }

    @Override
    public io.reactivex.Single<Set<ContinueWarning>> getContinueWarnings() {
        return this.continueWarnings;
    }

    @Override
    public Observable<PostcardFormat> getPostcardFormats() {
        return this.postcardFormats;
    }

    @Override
    public void selectPostcardFormat(PostcardFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");

        // Writes the chosen format into the state holder; nothing is stored in this object.
        CreatePostcardFlowKt.selectFormat(this.postcardStateHolder, format);
    }
}
