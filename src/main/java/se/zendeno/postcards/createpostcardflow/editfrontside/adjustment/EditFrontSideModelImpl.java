/*
 * Turns the postcard flow state into streams for the adjust screen and writes rotation and zoom
 * edits back into that state. Each state item becomes a SpecificTransform in one replayed stream,
 * from which the transform flag, the focused index and the view values are derived. A single
 * PostcardImageMatrix is shared state: the view-value stream loads the focused transform into it.
 * applyTransform and setZoom then change that matrix, snapshot it and store the result through
 * CreatePostcardFlowKt, so edits start from whatever the matrix last received.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import app.support.Interpolations;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardImageMatrix;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.util.AngleSnapper;

public final class EditFrontSideModelImpl implements EditFrontSideModel {
    /**
     * Source of the state stream, and target of every focus change and stored transform made by
     * this model.
     */
    private final FrontsidePresenter flowStateHolder;
    /**
     * Working matrix owned by this model. It holds no transform until the adjustments map loads
     * one, and the edit methods read its current rotation and scale.
     */
    private final PostcardImageMatrix postcardView;
    /**
     * Latest flow state reduced to layout, focused index and transform. It is shared by the
     * derived streams and by the one-shot reads in the edit methods.
     */
    private final Observable<SpecificTransform> specificTransforms;
    private final Observable<Boolean> hasTransform;
    private final Observable<Integer> focusedIndex;
    private final Observable<AdjustViewModel> adjustments;

    public EditFrontSideModelImpl(FrontsidePresenter flowStateHolder) {
        super();
        this.flowStateHolder = flowStateHolder;
        this.postcardView = new PostcardImageMatrix();

        // replay(1).refCount() keeps one upstream subscription while anyone listens and hands the
        // latest item to late subscribers. While the presenter's subscriptions are open,
        // firstOrError in the edit methods therefore gets the current state at once.
        this.specificTransforms = flowStateHolder.getState()
                .map(ToSpecificTransform.INSTANCE)
                .doOnNext(new Consumer<SpecificTransform>() {
                    @Override
                    public final void accept(SpecificTransform it) {
                        // a focused image without a transform loses its focus
                        if (it.transform() == null && it.focusedIndex() >= 0) {
                            // Writing -1 back into the flow state clears the focus. The current
                            // item still passes downstream unchanged.
                            CreatePostcardFlowKt.focusImageIndex(flowStateHolder, -1);
                        }
                    }
                })
                .replay(1)
                .refCount();

        // distinctUntilChanged emits only when the flag flips, so edits to a transform do not
        // resend show or hide to the view.
        Observable hasTransformObservable = this.specificTransforms.map(HasTransformMapper.INSTANCE).distinctUntilChanged();
        MainThreadScheduler mainThreadScheduler = MainThreadScheduler.INSTANCE;
        Observable hasTransformOnMain = hasTransformObservable.observeOn(mainThreadScheduler);

        this.hasTransform = hasTransformOnMain;
        Observable focusedIndexOnMain = this.specificTransforms
                .map(FocusedIndexMapper.INSTANCE)
                .distinctUntilChanged()
                .observeOn(mainThreadScheduler);

        this.focusedIndex = focusedIndexOnMain;
        // The filter drops unfocused items, so the view keeps its last values while nothing is
        // focused.
        Observable adjustmentsOnMain = this.specificTransforms
                .filter(HasFocusedIndexFilter.INSTANCE)
                .map(
                        new Function<SpecificTransform, AdjustViewModel>() {
                            public final AdjustViewModel apply(SpecificTransform it) {
                                ImageTransform transform = it.transform();
                                // A focused item can lack a transform. The doOnNext above then
                                // clears the focus, and this item yields neutral values 1, 1 and
                                // 0.
                                if (transform != null) {
                                    // View size and then content load this transform into the
                                    // shared matrix. The min, current and max scale and the
                                    // rotation read next all come from it.
                                    EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this)
                                            .setViewSize(transform.getViewWidth(), transform.getViewHeight());

                                    EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this)
                                            .setContent(transform.getImageWidth(), transform.getImageHeight(),
                                                    transform.getFrameWidth(), transform.getFrameHeight(), transform);

                                    float min = EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this).getMinScale();
                                    float current = EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this).getScale();
                                    float max = EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this).getMaxScale();
                                    float rotation = EditFrontSideModelImpl
                                            .postcardViewOf(EditFrontSideModelImpl.this).getRotation();

                                    // rotation beyond the nearest right angle
                                    float currentDegrees = rotation - AngleSnapper.snapToRightAngle(rotation);
                                    // Java float % keeps the sign of the left operand, so a
                                    // negative offset stays negative.
                                    float modulo = currentDegrees % 360;

                                    // zoom position on a square-root scale, the inverse of setZoom
                                    float relative = RangesKt.coerceIn((current - min) / (max - min), 0.0F, 1.0F);
                                    // Example: min 1, max 4 and current 2.5 give (2.5 - 1) / 3 =
                                    // 0.5 and sqrt 0.5 ≈ 0.707. A scale outside the range is
                                    // clamped to 0 or 1 first.
                                    float zoomLevelRelative = (float) Math.sqrt(relative);

                                    // The zoom level is the current scale over the minimum, so 1.0
                                    // means fully out; in the example above 2.5 / 1 = 2.5.
                                    return new AdjustViewModel(current / min, zoomLevelRelative, modulo);
                                } else {
                                    return new AdjustViewModel(1.0F, 1.0F, 0.0F);
                                }
                            }
                        }
                ).observeOn(mainThreadScheduler);

        this.adjustments = adjustmentsOnMain;
    }

    /**
     * Rotates the matrix to an absolute angle about the view centre and stores the result for the
     * focused image of the current layout. Only the first state item is read. Without a transform
     * the Maybe is empty and the Completable completes with no change. The work runs only when the
     * returned Completable is subscribed.
     */
    private final Completable applyTransform(
            final float rotation,
            final boolean saveRemote) {
        Completable completable = this.specificTransforms.firstOrError()
                .filter(HasTransformFilter.INSTANCE)
                .doOnSuccess(
                new Consumer<SpecificTransform>() {
                    @Override
                    public final void accept(SpecificTransform specificTransform) {
                        ImageTransform transform = specificTransform.transform();
                        if (transform != null) {
                            // rotate is given the difference from the current angle, so the matrix
                            // ends at the requested angle. Example: current 30 and target 90
                            // rotate by 60.
                            float currentRotation = postcardViewOf(EditFrontSideModelImpl.this).getRotation();
                            postcardViewOf(EditFrontSideModelImpl.this)
                                    .rotate(rotation - currentRotation,
                                            transform.getViewWidth() / 2.0F,
                                            transform.getViewHeight() / 2.0F);

                            // The snapshot is stored under the layout id and index from the same
                            // state item, with saveRemote passed through.
                            ImageTransform transformation = postcardViewOf(EditFrontSideModelImpl.this).snapshot();
                            String layoutId = specificTransform.layoutId();
                            int imageIndex = specificTransform.focusedIndex();

                            CreatePostcardFlowKt.withImageTransformForLayout(
                                    EditFrontSideModelImpl.flowStateOf(EditFrontSideModelImpl.this), layoutId,
                                    imageIndex, transformation, true, saveRemote);
                        }
                    }
                }
        ).ignoreElement();
        return completable;
    }

    public static final PostcardImageMatrix postcardViewOf(EditFrontSideModelImpl model) {
        return model.postcardView;
    }

    public static final FrontsidePresenter flowStateOf(EditFrontSideModelImpl model) {
        return model.flowStateHolder;
    }

    @Override
    public Completable zoomBy(final float baseZoom, final boolean saveRemote) {
        // The argument is added as degrees to the rotation snapped by AngleSnapper. The sum is the
        // absolute angle given to applyTransform, and no scale changes here.
        float rotation = AngleSnapper.snapToRightAngle(postcardView.getRotation()) + baseZoom;
        return applyTransform(rotation, saveRemote);
    }

    @Override
    public Observable<Boolean> hasFocusedTransform() {
        return hasTransform;
    }

    @Override
    public Completable rotateBy(final float degree) {
        // degree counts quarter turns: 1 gives the snapped angle plus 90 and -1 gives it minus 90.
        // The result is always saved with saveRemote true.
        float rotation = AngleSnapper.snapToRightAngle(postcardView.getRotation()) + degree * 90;
        return applyTransform(rotation, true);
    }

    @Override
    public void focusImage(int imagePosition) {
        CreatePostcardFlowKt.focusImageIndex(flowStateHolder, imagePosition);
    }

    @Override
    public Observable<AdjustViewModel> adjustViewModel() {
        return adjustments;
    }

    @Override
    public Completable setZoom(final float progress, final boolean remoteZoom) {
        // Maps progress to a scale between the matrix minimum and maximum, zooms about the view
        // centre, then stores the snapshot as applyTransform does. Nothing changes when the first
        // state item has no transform.
        Completable completable = specificTransforms.firstOrError()
                .filter(HasTransformFilterZoom.INSTANCE)
                .doOnSuccess(
                new Consumer<SpecificTransform>() {
                    @Override
                    public final void accept(SpecificTransform specificTransform) {
                        ImageTransform transform = specificTransform.transform();
                        if (transform != null) {
                            float minScale = postcardViewOf(EditFrontSideModelImpl.this).getMinScale();
                            float maxScale = postcardViewOf(EditFrontSideModelImpl.this).getMaxScale();

                            // Squaring undoes the square root used for the view values. Example:
                            // progress 0.5 gives lerp(min, max, 0.25).
                            float scale = Interpolations.lerp(minScale, maxScale, progress * progress);
                            float currentScale = postcardViewOf(EditFrontSideModelImpl.this).getScale();

                            // zoom takes a factor, so target over current scale reaches the
                            // target. Example: current 2 and target 3 zoom by 1.5.
                            postcardViewOf(EditFrontSideModelImpl.this)
                                    .zoom(scale / currentScale, transform.getViewWidth() / 2.0F,
                                            transform.getViewHeight() / 2.0F);

                            ImageTransform imageTransform = postcardViewOf(EditFrontSideModelImpl.this).snapshot();
                            String layoutId = specificTransform.layoutId();
                            int imageIndex = specificTransform.focusedIndex();

                            CreatePostcardFlowKt.withImageTransformForLayout(
                                    EditFrontSideModelImpl.flowStateOf(EditFrontSideModelImpl.this),
                                    layoutId, imageIndex, imageTransform, true, remoteZoom
                            );
                        }
                    }
                }
        ).ignoreElement();

        return completable;
    }

    @Override
    public Observable<Integer> focusedImageIndex() {
        return focusedIndex;
    }

    /**
     * Value holder for one state item: the selected layout id, the focused image index (negative
     * when none) and that image's transform. The transform is null when nothing is focused or none
     * is stored.
     */
    static final class SpecificTransform {
        private final String layoutId;
        private final int focusedIndex;
        private final ImageTransform transform;

        public SpecificTransform(String layoutId, int focusedIndex, ImageTransform transform) {
            super();
            this.layoutId = layoutId;
            this.focusedIndex = focusedIndex;
            this.transform = transform;
        }

        public final int focusedIndex() {
            return this.focusedIndex;
        }

        public final String layoutId() {
            return this.layoutId;
        }

        public final ImageTransform transform() {
            return this.transform;
        }

        /**
         * Equal when layout ids match null-safely, the indices are equal and the transforms match
         * null-safely.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SpecificTransform) {
                    SpecificTransform that = (SpecificTransform) other;
                    if (Intrinsics.areEqual(this.layoutId, that.layoutId)
                            && this.focusedIndex == that.focusedIndex
                            && Intrinsics.areEqual(this.transform, that.transform)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String layout = this.layoutId;
            // Folds the three fields with factor 31, counting a null field as 0, so it agrees with
            // equals.
            int result = (layout != null ? layout.hashCode() : 0) * 31 + Integer.hashCode(this.focusedIndex);
            ImageTransform imageTransform = this.transform;
            result = result * 31 + (imageTransform != null ? imageTransform.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "SpecificTransform(layoutId=" + this.layoutId + ", focusedIndex=" + this.focusedIndex + ", transform=" + this.transform + ")";
        }
    }
}
