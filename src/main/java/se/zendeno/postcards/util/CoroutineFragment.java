/*
 * Fragment base that gives subclasses a coroutine scope running on the main dispatcher and bound
 * to a Job. The Job is created in onCreate and cancelled in onDestroy, which ends all coroutines
 * started in the scope. getContext returns a non-null context, and insets are requested again
 * whenever the view is created.
 */
package se.zendeno.postcards.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.core.view.ViewCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

public abstract class CoroutineFragment
    extends Fragment {

  /**
   * The scope is built lazily on first getScope call, and its context calls getJob each time, so
   * it reads whatever job the field holds then.
   */
  private final Lazy scope = LazyKt.lazy(() -> new CoroutineScope() {
    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
      return Dispatchers.getMain().plus(getJob());
    }
  });

  /**
   * Set in onCreate; any read through getJob or the scope before that throws an
   * uninitialized-property exception.
   */
  public Job job;

  @NonNull
  @Override
  public Context getContext() {
    Context context = super.getContext();
    // Throws when the fragment is not attached, instead of returning null like the base method.
    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
    return context;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Asks the framework to dispatch window insets to the new view hierarchy again.
    ViewCompat.requestApplyInsets(view);
  }

  public final Job getJob() {
    Job currentJob = job;
    if (currentJob == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("job");
    }
    return currentJob;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    job = JobKt.Job(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Job currentJob = job;
    if (currentJob == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("job");
    }
    // Cancelling the job ends every coroutine launched in the scope, so the work does not outlive
    // the fragment.
    currentJob.cancel((java.util.concurrent.CancellationException) null);
    // Runs after the job is cancelled and passes the hosting activity, which may be null.
    AnalyticsTracker.INSTANCE.trackFragmentView(getActivity());
  }

  public final CoroutineScope getScope() {
    return (CoroutineScope) scope.getValue();
  }
}
