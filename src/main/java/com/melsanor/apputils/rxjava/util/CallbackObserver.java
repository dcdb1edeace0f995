/*
 * A single observer for Observable, Single, Maybe and Completable sources that forwards events to
 * a held target of type O while it is set, and to fallback callbacks once it is cleared. The
 * AtomicReference value is the target, and dispose sets it to null. After that, onNext, onComplete
 * and onError call the actions given to the constructor instead. Subclasses decide how each event
 * reaches the target, and Single and Maybe successes go through onNext.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class CallbackObserver<T, O> extends AtomicReference<O> implements Disposable, io.reactivex.Observer<T>,
    io.reactivex.SingleObserver<T>, io.reactivex.MaybeObserver<T>, CompletableObserver {
  private final Function1<T, Unit> onNextAction;
  private final Function0<Unit> onCompleteAction;
  private final Function1<Throwable, Unit> onErrorAction;
  /**
   * Set in onSubscribe; isDisposed and the fallback path of onNext dereference it, so they rely on
   * onSubscribe having run first.
   */
  protected Disposable upstream;

  protected abstract void onNext(O actual, T value);

  protected abstract void onError(O actual, Throwable error);

  protected void onComplete(O actual) {
    // No-op
  }

  protected abstract void onSubscribe(O actual, Disposable disposable);

  @Override
  public void onError(Throwable e) {
    O actual = this.get();
    if (actual != null) {
      onError(actual, e);
    } else {
      try {
        onErrorAction.invoke(e);
      } catch (Throwable error) {
        Exceptions.throwIfFatal(error);
        // A failing fallback is passed to the global RxJava error handler, because the stream has
        // already terminated.
        RxJavaPlugins.onError(error);
      }
    }
  }

  @Override
  public void onComplete() {
    O actual = this.get();
    if (actual != null) {
      onComplete(actual);
    } else {
      try {
        onCompleteAction.invoke();
      } catch (Throwable error) {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(error);
      }
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    this.upstream = d;
    O actual = this.get();
    if (actual != null) {
      // The target receives this observer as its Disposable, so disposing from the target runs
      // this dispose and clears the target.
      onSubscribe(actual, this);
    }
  }

  @Override
  public void onSuccess(T t) {
    onNext(t);
  }

  @Override
  public void dispose() {
    set(null);
  }

  @Override
  public void onNext(T t) {
    O actual = this.get();
    if (actual != null) {
      onNext(actual, t);
    } else {
      try {
        onNextAction.invoke(t);
      } catch (Throwable error) {
        Exceptions.throwIfFatal(error);
        // A throwing fallback cancels the upstream before the failure is reported to the error
        // action.
        this.upstream.dispose();
        onErrorAction.invoke(error);
      }
    }
  }

  @Override
  public boolean isDisposed() {
    // Reports disposed once the target is cleared or the upstream is disposed; it is live only
    // while both the target is set and the upstream is active.
    if (this.get() != null) {
      if (!this.upstream.isDisposed()) {
        return false;
      }
    }

    return true;
  }

  public CallbackObserver(O actual, Function1<? super T, Unit> onDisposedNext, Function0<Unit> onDisposedComplete,
      Function1<? super Throwable, Unit> onDisposedError) {
    super(actual);
    this.onNextAction = (Function1<T, Unit>) onDisposedNext;
    this.onCompleteAction = onDisposedComplete;
    this.onErrorAction = (Function1<Throwable, Unit>) onDisposedError;
  }
}
