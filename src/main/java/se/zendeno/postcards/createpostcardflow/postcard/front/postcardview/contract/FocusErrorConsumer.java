/*
 * Error callback for the focus lookup in the presenter's renderPage: each Throwable it receives is
 * passed to the given ErrorReporting's onRxError.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class FocusErrorConsumer<T> implements Consumer<Throwable> {
		final ErrorReporting reporting;

		public FocusErrorConsumer(ErrorReporting errorReporting) {
			this.reporting = errorReporting;
		}

		@Override
		public final void accept(Throwable th) {
			Intrinsics.checkNotNullExpressionValue(th, "it");
			this.reporting.onRxError(th);
		}
	}
