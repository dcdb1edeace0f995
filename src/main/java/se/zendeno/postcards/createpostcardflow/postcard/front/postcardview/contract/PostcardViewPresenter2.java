/*
 * Keeps a PostcardView2 in step with the model's streams and sends user actions back to the model.
 * On start it subscribes two combineLatest streams: format, layout and frame drive
 * showFormatAndLayout, while the distinct layout key plus the selected image set drive
 * showTransforms and showLayoutNames. Both subscriptions are tied to the presenter's stop, so each
 * start makes fresh ones. renderState and renderPage are one-shot calls whose errors go to
 * ErrorReporting.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;

public final class PostcardViewPresenter2 extends Presenter<PostcardView2, PostcardViewPresenter>
	implements PostcardViewRenderer {
	/**
	 * super must run first, so the null check on model comes after it; the model is then reached
	 * as this.model.
	 */
	public PostcardViewPresenter2(PostcardViewPresenter model) {
		super(model);
		Intrinsics.checkNotNullParameter(model, "model");
	}

	@Override
	protected void onStarted() {
		super.onStarted();
		// combineLatest emits nothing until all three sources have emitted once, then emits again
		// whenever any source emits; observeContent's value is cast to CustomFrame in the
		// combiner.
		Disposable disposable = Observable.combineLatest(((PostcardViewPresenter) this.model).observeFormat(), ((PostcardViewPresenter) this.model).observeLayout(), ((PostcardViewPresenter) this.model).observeContent(), new FormatLayoutFrameCombiner()).subscribe(new Consumer<FormatAndLayoutAndSpacing>() {
			@Override
			public void accept(FormatAndLayoutAndSpacing formatAndLayout) {
				PostcardViewPresenter2.this.getView().showFormatAndLayout(formatAndLayout.getFormat(), formatAndLayout.getLayout(), formatAndLayout.getCustomFrame());
			}
		}, new ErrorHandlingConsumer(new OnRxErrorReference(ErrorReporting.INSTANCE)));
		Intrinsics.checkNotNullExpressionValue(disposable, "Observables.combineLates\u2026rrorReporting::onRxError)");
		// Ties disposal to the presenter's stop; onStarted subscribes anew on the next start.
		DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
		// Mapping to the key and dropping repeats means a new layout with the same key does not
		// send the transforms again.
		Observable<String> layoutNameObservable = ((PostcardViewPresenter) this.model).observeLayout().map(LayoutNameFunction.INSTANCE).distinctUntilChanged();
		Intrinsics.checkNotNullExpressionValue(layoutNameObservable, "model.layoutObservable.m\u2026 }.distinctUntilChanged()");
		Disposable disposable2 = Observable.combineLatest(layoutNameObservable, ((PostcardViewPresenter) this.model).observeSelectedItem(), new LayoutMapCombiner()).subscribe(new Consumer<Pair<SelectedImageSet, Map<Integer, ImageTransform>>>() {
			@Override
			public void accept(Pair<SelectedImageSet, Map<Integer, ImageTransform>> selection) {
				// Transforms are shown before layout names; the transform map is empty, not null,
				// when the set has none for this layout.
				PostcardViewPresenter2.this.getView().showTransforms(selection.getSecond());
				PostcardViewPresenter2.this.getView().showLayoutNames(selection.getFirst().getImages());
			}
		}, new ErrorHandlingConsumer(new LayoutMapErrorReference(ErrorReporting.INSTANCE)));
		Intrinsics.checkNotNullExpressionValue(disposable2, "Observables.combineLates\u2026rrorReporting::onRxError)");
		DisposableExtensionsKt.disposeWith(disposable2, DisposableExtensionsKt.onStopDisposer(this));
	}

	@Override // se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewRenderer
	public void renderState(int page, ImageTransform transform, boolean animate, boolean isTransforming) {
		Intrinsics.checkNotNullParameter(transform, "transform");
		// The returned Completable is subscribed with a no-op completion and errors routed to
		// ErrorReporting; this method returns without waiting.
		io.reactivex.Completable completion = ((PostcardViewPresenter) this.model).applyPostcardState(page, transform, animate, isTransforming);
		ErrorReporting errorReporting = ErrorReporting.INSTANCE;
		completion.subscribe(NoOpCallbacks.INSTANCE, new TransformErrorConsumer(errorReporting));
	}

	@Override // se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewRenderer
	public void renderPage(final int page) {
		// firstOrError reads only the current progress value; if the stream completes without one,
		// the Single fails with NoSuchElementException, which is reported.
		io.reactivex.Single<Optional<Integer>> focusIndex = ((PostcardViewPresenter) this.model).observeProgress().firstOrError().doOnSuccess(new Consumer<Optional<Integer>>() {
			@Override
			public void accept(Optional<Integer> currentFocus) {
				// Example: with focus on page 2, tapping page 2 selects -1 and tapping page 3
				// selects 3; with no focus, any tapped page is selected.
				Integer focused = currentFocus.getOrNull();
				// Selecting the focused page again clears the focus
				if (focused == null || focused.intValue() != page) {
					((PostcardViewPresenter) PostcardViewPresenter2.this.model).selectPage(page);
				} else {
					((PostcardViewPresenter) PostcardViewPresenter2.this.model).selectPage(-1);
				}
			}
		});
		Intrinsics.checkNotNullExpressionValue(focusIndex, "model.focusIndexObservab\u2026          }\n            }");
		ErrorReporting errorReporting = ErrorReporting.INSTANCE;
		focusIndex.subscribe(NoOpCallbacks.INSTANCE, new FocusErrorConsumer(errorReporting));
	}

	/**
	 * Holds the three view inputs as one value; equals and hashCode cover all three fields.
	 */
	static final class FormatAndLayoutAndSpacing {
		private final CustomFrame customFrame;
		private final PostcardFormat format;
		private final PostcardLayout layout;

		/**
		 * All three arguments are checked non-null, so the null branches in hashCode never apply
		 * to a constructed instance.
		 */
		public FormatAndLayoutAndSpacing(PostcardFormat format, PostcardLayout layout, CustomFrame customFrame) {
			Intrinsics.checkNotNullParameter(format, "format");
			Intrinsics.checkNotNullParameter(layout, "layout");
			Intrinsics.checkNotNullParameter(customFrame, "customFrame");
			this.format = format;
			this.layout = layout;
			this.customFrame = customFrame;
		}

		public final CustomFrame getCustomFrame() {
			return this.customFrame;
		}

		public final PostcardFormat getFormat() {
			return this.format;
		}

		public final PostcardLayout getLayout() {
			return this.layout;
		}

		@Override
		public String toString() {
			return "FormatAndLayoutAndSpacing(format=" + this.format + ", layout=" + this.layout + ", customFrame=" + this.customFrame + ")";
		}

		@Override
		public int hashCode() {
			PostcardFormat postcardFormat = this.format;
			int i = 0;
			// Hash is (format*31 + layout)*31 + frame, where each term is that field's hashCode.
			int hashCode = (postcardFormat != null ? postcardFormat.hashCode() : 0) * 31;
			PostcardLayout postcardLayout = this.layout;
			int hashCode2 = (hashCode + (postcardLayout != null ? postcardLayout.hashCode() : 0)) * 31;
			CustomFrame frame = this.customFrame;
			if (frame != null) {
				i = frame.hashCode();
			}
			return hashCode2 + i;
		}

		@Override
		public boolean equals(Object obj) {
			// Equal to itself, or to another FormatAndLayoutAndSpacing whose format, layout and
			// frame are all equal.
			if (this != obj) {
				if (obj instanceof FormatAndLayoutAndSpacing) {
					FormatAndLayoutAndSpacing formatAndLayoutAndSpacing = (FormatAndLayoutAndSpacing) obj;
					if (!Intrinsics.areEqual(this.format, formatAndLayoutAndSpacing.format) || !Intrinsics.areEqual(this.layout, formatAndLayoutAndSpacing.layout) || !Intrinsics.areEqual(this.customFrame, formatAndLayoutAndSpacing.customFrame)) {
						return false;
					}
					return true;
				}
				return false;
			}
			return true;
		}
	}
}
