package se.zendeno.postcards.repositories;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Reports errors when the image bank fails to load.
 */
public final class ImageBankErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable it) {
      // Only reports the error; the Error state itself is published in loadImageBank.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
      ErrorReporting errorReporting = ErrorReporting.INSTANCE;
      errorReporting.reportError(it);
    }
  }
