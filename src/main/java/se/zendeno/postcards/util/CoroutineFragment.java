package se.zendeno.postcards.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import c.h.k.v;

import kotlin.f_2;
import kotlin.h_2;
import kotlin.v.g_2;

import kotlinx.coroutines.f0;
import kotlinx.coroutines.h1;
import kotlinx.coroutines.k1;
import kotlinx.coroutines.r0;

public abstract class CoroutineFragment
    extends Fragment {

  /**
   * Built lazily; its context joins the main dispatcher with the current job, so work started in
   * it is cancelled together with that job.
   */
  private final f_2 scope = h_2.b(() -> new f0() {
    @NonNull
    @Override
    public g_2 j() {
      return r0.c().plus(getJob());
    }
  });

  public h1 job;

  @NonNull
  @Override
  public Context E2() {
    Context context = super.E2();
    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
    return context;
  }

  @Override
  public void T3(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.T3(view, savedInstanceState);
    v.i0(view);
  }

  /**
   * Reading the job before u3 has run fails through the "job" check.
   */
  public final h1 getJob() {
    h1 currentJob = job;
    if (currentJob == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("job");
    }
    return currentJob;
  }

  @Override
  public void u3(@Nullable Bundle savedInstanceState) {
    super.u3(savedInstanceState);
    // A new job is made on each u3 call, so a scope built for an earlier job still holds the old
    // one.
    job = k1.b(null, 1, null);
  }

  @Override
  public void z3() {
    super.z3();
    h1 currentJob = job;
    if (currentJob == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("job");
    }
    // The job is cancelled here, and any coroutine started from getScope ends with it.
    h1.a.a(currentJob, null, 1, null);
    AnalyticsTracker.INSTANCE.trackFragmentView(x2());
  }

  public final f0 getScope() {
    return (f0) scope.getValue();
  }
}
