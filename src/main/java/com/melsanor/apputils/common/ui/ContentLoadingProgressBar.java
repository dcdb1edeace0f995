/*
 * A ProgressBar that runs show() during construction when it starts out visible. show() resets the
 * start time and all pending and shown flags, calls removeCallbacks for both callbacks and makes
 * the bar visible at once. Two Function0 callbacks hold deferred variants: one hides the bar and
 * clears the start time, and the other records an elapsed-realtime start and shows the bar unless
 * it is already shown. Detaching from the window calls removeCallbacks for both callbacks as well.
 */
package com.melsanor.apputils.common.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ContentLoadingProgressBar extends ProgressBar {

    private boolean started;
    private boolean hidePending;
    private boolean showPending;
    private boolean shown;

    /**
     * -1 means no show time is recorded; the hide callback and show() reset it to -1, and the show
     * callback sets it from SystemClock.elapsedRealtime().
     */
    private long startTime = -1;

    private final Function0<Unit> hideCallback;
    private final Function0<Unit> showCallback;

    public ContentLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Clears the pending flag and start time before setting GONE, so the bar takes no layout
        // space afterwards.
        hideCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                hidePending = false;
                startTime = -1;
                setVisibility(GONE);
                return Unit.INSTANCE;
            }
        };

        showCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showPending = false;
                // When shown is true the clock is not restarted and visibility is left unchanged.
                if (!shown) {
                    startTime = SystemClock.elapsedRealtime();
                    setVisibility(VISIBLE);
                }
                return Unit.INSTANCE;
            }
        };

        // View visibility defaults to VISIBLE, so a bar inflated visible passes through show() and
        // begins in the same state as after an explicit show.
        if (getVisibility() == View.VISIBLE) {
            show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Asks for both deferred callbacks to be removed once the view leaves its window.
        cancelPending();
    }

    private void cancelPending() {
        removeCallbacks(hideCallback != null ? (Runnable) hideCallback::invoke : null);
        removeCallbacks(showCallback != null ? (Runnable) showCallback::invoke : null);
    }

    /**
     * Clears any pending state and makes the progress bar visible immediately.
     */
    public final void show() {
        started = true;
        startTime = -1;
        shown = false;
        hidePending = false;
        showPending = false;

        removeCallbacks(hideCallback != null ? (Runnable) hideCallback::invoke : null);
        removeCallbacks(showCallback != null ? (Runnable) showCallback::invoke : null);
        setVisibility(View.VISIBLE);
    }

}
