package com.melsanor.apputils.rxjava.util;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A [Disposable] container tied to host's lifecycle.
 * To make it work, it must observe the host's lifecycle: a fresh container is created in
 * {@link #f} and disposed in {@link #g}.
 *
 * Until then it holds the already disposed {@link #EMPTY}, so added disposables are disposed
 * right away. This reduces risk of creating disposables that will never be disposed.
 */
public final class DisposableHelper implements androidx.lifecycle.DefaultLifecycleObserver, DisposableContainer {
  /**
   * Holds EMPTY until f runs, and after g it holds a disposed container again.
   */
  private CompositeDisposable disposables;

  @Override
  public boolean add(@Nullable Disposable disposable) {
    // A null disposable is ignored and false is returned.
    return disposable != null ? disposables.add(disposable) : false;
  }

  @Override
  public void onStart(@NotNull LifecycleOwner owner) {
    disposables = new CompositeDisposable();
  }

  @Override
  public void onStop(@NotNull LifecycleOwner owner) {
    // After this, adds go to a disposed container and are disposed at once until f runs again.
    disposables.dispose();
  }

  @Override
  public boolean delete(@Nullable Disposable disposable) {
    return disposable != null ? disposables.delete(disposable) : false;
  }

  @Override
  public boolean remove(@Nullable Disposable disposable) {
    return disposable != null ? disposables.remove(disposable) : false;
  }

  public DisposableHelper() {
    disposables = EMPTY;
  }

  private static final class Companion {}

  private static final Companion COMPANION = new Companion();

  /**
   * Disposed once when the class is loaded, so anything added to it is disposed right away.
   */
  public static final CompositeDisposable EMPTY;
  static {
    CompositeDisposable disposable;
    EMPTY = disposable = new CompositeDisposable();
    disposable.dispose();
  }
}
