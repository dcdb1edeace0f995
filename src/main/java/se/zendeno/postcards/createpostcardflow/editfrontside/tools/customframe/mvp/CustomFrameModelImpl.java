/*
 * Backs the custom frame model with a FrontsidePresenter. Each setter forwards its value and its
 * isFinal flag unchanged to a CreatePostcardFlowKt helper on that presenter. The two streams are
 * derived from the presenter's frame and from its selected layout. Both are built once in the
 * constructor, and every caller gets the same Observable instances.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import io.reactivex.Observable;

import java.util.UUID;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.PostcardLayout;

public final class CustomFrameModelImpl implements CustomFrameModel {
    /**
     * Target of every setter and the source of both streams.
     */
    private final FrontsidePresenter stateHolder;
    /**
     * Returned as is by getPostcardId, which ToolPresenterImpl uses when it sends the frame to
     * analytics.
     */
    private final UUID postcardId;
    private final Observable<CustomFrame> customFrame;
    private final Observable<Boolean> spacingApplicable;

    public CustomFrameModelImpl(FrontsidePresenter stateHolder, UUID postcardId) {
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(postcardId, "_postcardId");
        this.stateHolder = stateHolder;
        this.postcardId = postcardId;
        // Frame updates are moved to the main thread because ToolPresenterImpl calls the view from
        // inside its maps over this stream.
        Observable<CustomFrame> customFrameObservable = CreatePostcardFlowKt.observeCustomFrame(stateHolder)
            .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(customFrameObservable, "stateHolder.customFrame\n\u2026nsureMainThreadScheduler)");
        this.customFrame = customFrameObservable;
        Observable<Boolean> spacingApplicableObservable = CreatePostcardFlowKt.observeSelectedLayout(stateHolder)
            .map(new io.reactivex.functions.Function<PostcardLayout, Boolean>() {
                @Override
                public final Boolean apply(PostcardLayout it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Spacing only matters when the layout has several slots: one slot maps to
                    // false, two or more to true. This stream has no observeOn, so it emits on
                    // whatever thread the layout stream uses.
                    return it.getSlotCount() > 1;
                }
            });
        Intrinsics.checkNotNullExpressionValue(spacingApplicableObservable, "stateHolder.selectedLayo\u2026map { it.imageCount > 1 }");
        this.spacingApplicable = spacingApplicableObservable;
    }

    /**
     * ToolPresenterImpl passes isFinal true only together with a value that has been snapped to
     * one of the tool's preset values.
     */
    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public void setBorderValue(float value, boolean isFinal) {
        CreatePostcardFlowKt.setBorderSize(this.stateHolder, value, isFinal);
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public void setSpacingValue(float value, boolean isFinal) {
        CreatePostcardFlowKt.setSpacing(this.stateHolder, value, isFinal);
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public void setCornersValue(float value, boolean isFinal) {
        CreatePostcardFlowKt.setCornerRadius(this.stateHolder, value, isFinal);
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public Observable<CustomFrame> getCustomFrame() {
        return this.customFrame;
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public Observable<Boolean> getSpacingApplicable() {
        return this.spacingApplicable;
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel
    public UUID getPostcardId() {
        return this.postcardId;
    }
}
