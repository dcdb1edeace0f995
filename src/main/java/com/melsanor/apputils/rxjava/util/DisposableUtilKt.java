package com.melsanor.apputils.rxjava.util;

import io.reactivex.disposables.Disposable;

public final class DisposableUtilKt {

  /**
   * Dispose optional disposable object nullifying it.
   * The function will be helpful when one handles multiple references of the same subscription.
   */
  public static final Disposable dispose(Disposable disposable) {
    // Null is allowed, and null is always returned so the caller can clear its reference, as in d
    // = dispose(d).
    if (disposable != null) {
      disposable.dispose();
    }
    return null;
  }
}
