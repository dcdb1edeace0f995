/*
 * Drives the custom frame tool. Two BehaviorSubjects hold the selected tool and a refresh signal.
 * setToolValue reads the current tool once, scales the percent against the tool's last preset
 * value, snaps it to a preset when final, and writes it to the model; a final write fires
 * refreshTrigger. onStarted wires three subscriptions: spacing availability, a refresh-driven
 * value display, and a tool-driven highlight and value display, each converting the model's frame
 * back into a percent. The selected tool survives state restoration through ToolState.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class ToolPresenterImpl extends Presenter<CustomFrameView, CustomFrameModel> implements ToolPresenter {
    /**
     * Starts as BORDER, so firstOrError succeeds at once and the save block's getValue is
     * non-null; this class only ever calls onNext on it.
     */
    private final io.reactivex.subjects.BehaviorSubject<Tool> currentTool;
    /**
     * Emits Unit to make onStarted's refresh stream re-read the frame; the default emission makes
     * that stream show a value as soon as it is subscribed.
     */
    private final io.reactivex.subjects.BehaviorSubject<Unit> refreshTrigger;

    /**
     * Parcelable snapshot of the selected tool, produced by the save block and consumed by the
     * restore block.
     */
    public static final class ToolState implements Parcelable {
        public static final Parcelable.Creator<ToolState> CREATOR = new ToolStateCreator();

        private final Tool tool;

        public ToolState(Tool tool) {
            Intrinsics.checkNotNullParameter(tool, "currentTool");
            this.tool = tool;
        }

        public final Tool getTool() {
            return this.tool;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Only the enum constant's name is stored, so a restore depends on the constant
            // keeping that name.
            parcel.writeString(this.tool.name());
        }

        public static final class ToolStateCreator implements Parcelable.Creator<ToolState> {
            @Override // android.os.Parcelable.Creator
            public final ToolState createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Enum.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null string.
                return new ToolState((Tool) Enum.valueOf(Tool.class, parcel.readString()));
            }

            @Override // android.os.Parcelable.Creator
            public final ToolState[] newArray(int size) {
                return new ToolState[size];
            }
        }
    }

    // Scales the percent to the tool's range; a final value snaps to the nearest preset value.
    final class ToolValueUpdater implements io.reactivex.functions.Function<Tool, Unit> {
        private final boolean isFinal;
        private final int percent;

        ToolValueUpdater(int percent, boolean isFinal) {
            this.percent = percent;
            this.isFinal = isFinal;
        }

        @Override
        public Unit apply(Tool tool) {
            Intrinsics.checkNotNullParameter(tool, "tool");
            // The last preset counts as 100%, e.g. presets {0, 4, 8} and percent 40 give 0.4 * 8 =
            // 3.2. An empty preset array makes last() throw NoSuchElementException here, which
            // reaches ToolValueErrorConsumer.
            float value = (((float) this.percent) / 100.0f) * ((Number) kotlin.collections.ArraysKt.last(tool.getValues())).floatValue();
            if (this.isFinal) {
                Float[] values = tool.getValues();
                Float nearest;
                if (values.length == 0) {
                    nearest = null;
                } else {
                    // Linear search for the preset closest to value, starting from the first one.
                    nearest = values[0];
                    int lastIndex = kotlin.collections.ArraysKt.getLastIndex(values);
                    if (lastIndex != 0) {
                        float distance = Math.abs(value - nearest.floatValue());
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Float candidate = values[index];
                                float candidateDistance = Math.abs(value - candidate.floatValue());
                                // The strict comparison keeps the earlier preset on a tie.
                                // Continuing the example, 3.2 is 3.2 from 0, 0.8 from 4 and 4.8
                                // from 8, so 4 is chosen; 2.0 would stay at 0.
                                if (Float.compare(distance, candidateDistance) > 0) {
                                    nearest = candidate;
                                    distance = candidateDistance;
                                }
                                if (index == lastIndex) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                    }
                }
                Intrinsics.checkNotNull(nearest);
                value = nearest.floatValue();
            }
            // Dispatches through WhenMappings; an ordinal mapped to 0 matches none of the three
            // branches and reaches no setter.
            int toolIndex = ToolPresenterImpl.WhenMappings.$EnumSwitchMapping$0[tool.ordinal()];
            if (toolIndex == 1) {
                ToolPresenterImpl.this.model.setBorderValue(value, this.isFinal);
            } else if (toolIndex == 2) {
                ToolPresenterImpl.this.model.setSpacingValue(value, this.isFinal);
            } else if (toolIndex == 3) {
                ToolPresenterImpl.this.model.setCornersValue(value, this.isFinal);
            }
            // Only a final write triggers a refresh, so the view re-reads the stored frame and
            // shows the snapped value, e.g. 4 of 8 shows 50.
            if (this.isFinal) {
                ToolPresenterImpl.this.refreshTrigger.onNext(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends the frame's border size, corner radius and spacing, together with the model's postcard
     * id, to AnalyticsTracker.
     */
    final class CustomFrameLogger implements io.reactivex.functions.Consumer<CustomFrame> {
        @Override
        public final void accept(CustomFrame customFrame) {
            AnalyticsTracker.INSTANCE.trackSelectCustomFrame(customFrame.getBorderSize(), customFrame.getCornerRadius(), customFrame.getSpacing(), ((CustomFrameModel) ToolPresenterImpl.this.model).getPostcardId());
        }
    }

    public ToolPresenterImpl(CustomFrameModel customFrameModel) {
        super(customFrameModel);
        Intrinsics.checkNotNullParameter(customFrameModel, "model");
        io.reactivex.subjects.BehaviorSubject<Tool> toolSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Tool.BORDER);
        Intrinsics.checkNotNullExpressionValue(toolSubject, "BehaviorSubject.createDefault(Tool.BORDER)");
        this.currentTool = toolSubject;
        io.reactivex.subjects.BehaviorSubject<Unit> triggerSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(triggerSubject, "BehaviorSubject.createDefault(Unit)");
        this.refreshTrigger = triggerSubject;

        // Saves and restores the selected tool across state restoration
        final class StateRestorationSetup extends Lambda implements kotlin.jvm.functions.Function1 {
            StateRestorationSetup() {
                super(1);
            }

            /**
             * Gives the holder one save block and one restore block, both working on currentTool.
             */
            public final void invoke(SavedStateHolder<ToolState> savedStateHolder) {
                Intrinsics.checkNotNullParameter(savedStateHolder, "$receiver");

                final class SaveBlock extends Lambda<ToolState> implements kotlin.jvm.functions.Function0<ToolState> {
                    SaveBlock() {
                        super(0);
                    }

                    @Override
                    public final ToolState invoke() {
                        // Non-null because currentTool was created with a default and is never
                        // completed or errored in this class.
                        Object value = ToolPresenterImpl.this.currentTool.getValue();
                        Intrinsics.checkNotNull(value);
                        Intrinsics.checkNotNullExpressionValue(value, "currentTool.value!!");
                        return new ToolState((Tool) value);
                    }
                }
                savedStateHolder.setSaveBlock(new SaveBlock());

                final class RestoreBlock extends Lambda implements kotlin.jvm.functions.Function1 {
                    RestoreBlock() {
                        super(1);
                    }

                    public final void invoke(Parcelable parcelable) {
                        // A null parcelable means nothing was saved, so the BORDER default stays;
                        // anything other than a ToolState throws ClassCastException.
                        if (parcelable != null) {
                            ToolState toolState = (ToolState) parcelable;
                            // Emitting into the existing subject keeps current subscribers, so a
                            // restore after onStarted still highlights the restored tool.
                            ToolPresenterImpl.this.currentTool.onNext(toolState.getTool());
                        }
                    }

                    @Override
                    public Object invoke(Object argument) {
                        invoke((Parcelable) argument);
                        return Unit.INSTANCE;
                    }
                }
                savedStateHolder.setRestoreBlock(new RestoreBlock());
            }

            @Override
            public Object invoke(Object argument) {
                invoke((SavedStateHolder) argument);
                return Unit.INSTANCE;
            }
        }
        StateRestorationKt.stateRestoration$default(this, null, new StateRestorationSetup(), 1, null);
    }

    /**
     * Maps each Tool ordinal to a branch number from 1 to 3 for the if-chains in this class; any
     * ordinal not assigned here stays 0.
     */
    public static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[Tool.values().length];
            $EnumSwitchMapping$0 = iArr;
            iArr[Tool.BORDER.ordinal()] = 1;
            iArr[Tool.SPACING.ordinal()] = 2;
            iArr[Tool.CORNERS.ordinal()] = 3;
        }
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter
    public void selectTool(Tool tool) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        // The tool subscription from onStarted reacts by highlighting the tool and showing its
        // stored value.
        this.currentTool.onNext(tool);
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter
    public void triggerRefresh() {
        // Makes the refresh stream read the frame again and show the current tool's value.
        this.refreshTrigger.onNext(Unit.INSTANCE);
    }

    /**
     * Reports a failed setToolValue update, such as the NoSuchElementException raised by an empty
     * preset array.
     */
    static final class ToolValueErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
        @Override
        public final void accept(Throwable error) {
            Intrinsics.checkNotNullExpressionValue(error, "it");
            ErrorReporting.INSTANCE.onRxError(error);
        }
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter
    public void setToolValue(int percent, boolean isFinal) {
        // firstOrError takes the tool selected at call time, so the value goes to whichever tool
        // is current when setToolValue runs.
        Single<Unit> update = this.currentTool.firstOrError().map(new ToolValueUpdater(percent, isFinal));
        Intrinsics.checkNotNullExpressionValue(update, "currentTool\n            \u2026nNext(Unit)\n            }");
        // The returned Disposable is not kept; the Single ends after its one item.
        update.subscribe(NoOpCallbacks.INSTANCE, new ToolValueErrorConsumer());
    }

    @Override // app.state.Presenter
    protected void onStarted() {
        super.onStarted();
        // Reads spacing availability once per start, so later layout changes only show after the
        // next onStarted.
        Single<Boolean> spacingApplicable = ((CustomFrameModel) this.model).getSpacingApplicable().firstOrError();
        io.reactivex.functions.Consumer<Boolean> spacingConsumer = new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public final void accept(Boolean applicable) {
                ToolPresenterImpl.this.getView().setSpacingEnabled(!applicable.booleanValue());
            }
        };
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        io.reactivex.disposables.Disposable spacingDisposable = spacingApplicable.subscribe(spacingConsumer, new Function1Consumer(new SpacingApplicableErrorHandler(errorReporting)));
        Intrinsics.checkNotNullExpressionValue(spacingDisposable, "model.spacingApplicable\n\u2026rrorReporting::onRxError)");
        // Handed to onStopDisposer(this) instead of being stored, like the other two
        // subscriptions; each start registers fresh ones.
        DisposableExtensionsKt.disposeWith(spacingDisposable, DisposableExtensionsKt.onStopDisposer(this));
        // Each refresh emission subscribes to currentTool through flatMap, and the BehaviorSubject
        // replays the current tool at once. switchMapSingle then reads the frame once for that
        // tool and drops a pending read when a newer tool arrives.
        io.reactivex.disposables.Disposable valueDisposable = this.refreshTrigger.flatMap(new io.reactivex.functions.Function<Unit, ObservableSource<? extends Tool>>() {
            @Override
            public final ObservableSource<? extends Tool> apply(Unit unit) {
                Intrinsics.checkNotNullParameter(unit, "it");
                return ToolPresenterImpl.this.currentTool;
            }
        }).switchMapSingle(new io.reactivex.functions.Function<Tool, SingleSource<? extends Float>>() {
            @Override
            public final SingleSource<? extends Float> apply(final Tool tool) {
                Intrinsics.checkNotNullParameter(tool, "tool");
                // Reads the latest frame once, on the main thread set in CustomFrameModelImpl.
                return ToolPresenterImpl.this.model.getCustomFrame().firstOrError().map(new io.reactivex.functions.Function<CustomFrame, Float>() {
                    @Override
                    public final Float apply(CustomFrame customFrame) {
                        float toolValue;
                        Intrinsics.checkNotNullParameter(customFrame, "it");
                        int toolIndex = ToolPresenterImpl.WhenMappings.$EnumSwitchMapping$0[tool.ordinal()];
                        if (toolIndex == 1) {
                            toolValue = customFrame.getBorderSize();
                        } else if (toolIndex == 2) {
                            toolValue = customFrame.getSpacing();
                        } else if (toolIndex == 3) {
                            toolValue = customFrame.getCornerRadius();
                        } else {
                            // Reached only for an ordinal mapped to 0; the error ends this
                            // subscription and goes to TriggerValueErrorHandler.
                            throw new NoWhenBranchMatchedException();
                        }
                        // Inverse of ToolValueUpdater's scaling, e.g. spacing 3.2 with a last
                        // preset of 8 gives 40.0.
                        return (toolValue / ((Number) kotlin.collections.ArraysKt.last(tool.getValues())).floatValue()) * 100;
                    }
                });
            }
        }).subscribe(new io.reactivex.functions.Consumer<Float>() {
            @Override
            public final void accept(Float percent) {
                // The int cast truncates toward zero, e.g. 33.9 shows as 33.
                ToolPresenterImpl.this.getView().showToolValue((int) percent.floatValue());
            }
        }, new Function1Consumer(new TriggerValueErrorHandler(errorReporting)));
        Intrinsics.checkNotNullExpressionValue(valueDisposable, "triggerNewValue\n        \u2026rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(valueDisposable, DisposableExtensionsKt.onStopDisposer(this));
        // Highlights each tool emission before reading the frame, including the default or
        // restored tool that is replayed on subscription.
        io.reactivex.disposables.Disposable toolDisposable = this.currentTool.doOnNext(new io.reactivex.functions.Consumer<Tool>() {
            @Override
            public final void accept(Tool tool) {
                CustomFrameView view = ToolPresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(tool, "it");
                view.highlightTool(tool);
            }
        }).switchMapSingle(new io.reactivex.functions.Function<Tool, SingleSource<? extends Float>>() {
            @Override
            public final SingleSource<? extends Float> apply(final Tool tool) {
                Intrinsics.checkNotNullParameter(tool, "tool");
                return ToolPresenterImpl.this.model.getCustomFrame().firstOrError().map(new io.reactivex.functions.Function<CustomFrame, Float>() {
                    @Override
                    public final Float apply(CustomFrame customFrame) {
                        float toolValue;
                        Intrinsics.checkNotNullParameter(customFrame, "it");
                        // The corner control is enabled only while CORNERS is selected and the
                        // border size is exactly 0.0; any other tool disables it.
                        ToolPresenterImpl.this.getView().setCornersEnabled(tool == Tool.CORNERS && customFrame.getBorderSize() == 0.0f);
                        int toolIndex = ToolPresenterImpl.WhenMappings.$EnumSwitchMapping$0[tool.ordinal()];
                        if (toolIndex == 1) {
                            toolValue = customFrame.getBorderSize();
                        } else if (toolIndex == 2) {
                            toolValue = customFrame.getSpacing();
                        } else if (toolIndex == 3) {
                            toolValue = customFrame.getCornerRadius();
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Same percent conversion as the refresh stream, with the same truncation
                        // when shown.
                        return (toolValue / ((Number) kotlin.collections.ArraysKt.last(tool.getValues())).floatValue()) * 100;
                    }
                });
            }
        }).subscribe(new io.reactivex.functions.Consumer<Float>() {
            @Override
            public final void accept(Float percent) {
                ToolPresenterImpl.this.getView().showToolValue((int) percent.floatValue());
            }
        }, new Function1Consumer(new CurrentToolErrorHandler(errorReporting)));
        Intrinsics.checkNotNullExpressionValue(toolDisposable, "currentTool\n            \u2026rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(toolDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    /**
     * Logs a fixed message and does not pass the throwable on.
     */
    static final class CustomFrameLogErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
        @Override
        public final void accept(Throwable error) {
            Intrinsics.checkNotNullExpressionValue(error, "it");
            ErrorReporting.INSTANCE.logMessage("Failed to log custom frames data");
        }
    }

    @Override // se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter
    public void logCustomFrame() {
        // Takes the current frame once and sends it to analytics through CustomFrameLogger, and
        // the subscription ends after that frame.
        Single<CustomFrame> logging = ((CustomFrameModel) this.model).getCustomFrame().firstOrError().doOnSuccess(new CustomFrameLogger());
        Intrinsics.checkNotNullExpressionValue(logging, "model.customFrame\n      \u2026          )\n            }");
        logging.subscribe(NoOpCallbacks.INSTANCE, new CustomFrameLogErrorConsumer());
    }
}
