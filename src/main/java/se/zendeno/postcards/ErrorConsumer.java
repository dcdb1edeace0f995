/*
 * RxJava consumer that checks each throwable it receives is non-null and then passes it to the
 * shared ErrorReporting reporter.
 */
package se.zendeno.postcards;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorConsumer<T> implements Consumer<Throwable> {
	/**
	 * Shared instance that PostcardsApplication installs as RxJava's global error handler.
	 */
	public static final ErrorConsumer instance = new ErrorConsumer<>();

	ErrorConsumer() {
	}

	@Override // io.reactivex.functions.Consumer
	public final void accept(Throwable e) {
		ErrorReporting errorReporting = ErrorReporting.INSTANCE;
		Intrinsics.checkNotNullExpressionValue(e, "e");
		errorReporting.reportError(e);
	}
}
