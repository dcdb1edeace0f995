/*
 * Drives a bottom sheet inside a CoordinatorLayout, moving one child view vertically between three
 * resting tops (expanded, peek and collapsed) that subclasses define through top and bottom anchor
 * views and parent insets. Direct touches go through the intercept and touch handlers, and scrolls
 * from inner scrolling views arrive through the nested-scroll callbacks. Both paths end either in
 * a fling or in settle(), which animates an OverScroller toward a target state through a runnable
 * that reposts itself. The child, current offset, state and target state are shared by all these
 * paths, and layout and touch handling rely on onMeasureChild having stored the child. Every move
 * goes through offsetChild, which fades the backdrop, calls onOffsetChanged and reports the
 * collapse distance to callbacks.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import se.brarafen.riktigavykort.R;

/**
 * Subclasses say which dependency views are the top and bottom anchors and supply the parent
 * insets; offsets are child tops in parent coordinates, so expanded is the smallest and the clamps
 * in this class need expandedOffset <= collapsedOffset.
 */
public abstract class BottomSheetBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Set on each layout from the bottom anchor's top minus the top inset; collapsedOffset uses
     * the bottom inset the same way.
     */
    private int peekOffset;
    private int collapsedOffset;
    private int expandedOffset;
    /**
     * Both captured on ACTION_DOWN, so a move places the sheet at initialChildTop plus the
     * finger's travel instead of adding up per-event deltas.
     */
    private float initialTouchY;
    private int initialChildTop;
    /**
     * Set when a fling animation starts so onStopNestedScroll does not replace it with settle();
     * cleared by settle() and by a new nested scroll.
     */
    private boolean isFlinging;
    // Vertical distance accumulated during the current nested scroll
    private int nestedScrollDistance;
    /**
     * Turns true once the nested distance passes the gap between the touch point and the sheet
     * top; from then on, every pre-scroll moves the sheet.
     */
    private boolean nestedDragging;
    private View backdrop;
    protected View child;
    private boolean isDragging;
    /**
     * The latest nested-scroll target; intercepting skips this view so its own scrolling keeps the
     * gesture.
     */
    private View nestedScrollTarget;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int touchSlop;
    /**
     * Nested flings move the sheet only after at least this much nested distance and faster than
     * minNestedFlingVelocity.
     */
    private final int minNestedScrollDistance;
    private final int minNestedFlingVelocity;
    private State state;
    private State targetState;
    /**
     * -1 means the child has not been laid out, so onLayoutChild takes the offset of the current
     * state instead.
     */
    private int currentOffset;
    private final OverScroller scroller;
    private final Set<Callback> callbacks;
    private final Runnable settleRunnable;

    public BottomSheetBehavior(Context context) {
        super();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        Resources resources = context.getResources();
        minNestedScrollDistance = ResourcesKt.dp2pxSize(resources, 72.0F);
        minNestedFlingVelocity = 3000;
        // The sheet starts resting at PEEK, and on first layout that decides where the child goes.
        targetState = state = State.PEEK;
        currentOffset = -1;
        scroller = new OverScroller(context);
        callbacks = new LinkedHashSet<>();
        settleRunnable = new Runnable() {
            @Override
            public void run() {
                // computeScrollOffset returns false once the scroll is over; the position is still
                // read and applied one last time.
                boolean finished = !scroller.computeScrollOffset();
                // Clamped so an animation never moves the sheet outside the expanded..collapsed
                // range; offsetChild then overwrites currentOffset with the real top.
                setCurrentOffset(RangesKt.coerceIn(scroller.getCurrY(), getExpandedOffset(), collapsedOffset));
                int dy = getCurrentOffset() - getChild().getTop();
                offsetChild(dy);
                if (!finished) {
                    // Keep animating only while unfinished and not yet at the target's offset;
                    // reaching it early stops the scroller.
                    if (getCurrentOffset() != getOffsetFor(targetState)) {
                        getChild().postOnAnimation(this);
                        return;
                    }
                }
                if (!finished) {
                    scroller.forceFinished(true);
                }
                // settle() then picks the nearest state; if the top already sits on that state's
                // offset it ends there, otherwise it starts another scroll.
                settle();
            }
        };
    }

    private void startDragging() {
        // Uses the hardware layer (View.LAYER_TYPE_HARDWARE is 2) while the sheet moves; settle()
        // drops it with 0 once at rest.
        child.setLayerType(2, null);
        setState(State.DRAGGING);
    }

    /**
     * Calls every callback in the order added, including the passing DRAGGING and SETTLING states,
     * and again even if the state did not change.
     */
    private void setState(State state) {
        this.state = state;
        Iterator<Callback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onBottomSheetStateReached(state);
        }
    }

    // Animates the sheet to the closest resting state
    private void settle() {
        if (this.child == null) {
            return;
        }
        isFlinging = false;
        // Picks by distance, not by the direction of the last move.
        targetState = closestState();
        setState(State.SETTLING);
        int offset = getOffsetFor(targetState);
        if (offset != child.getTop()) {
            scroller.startScroll(0, child.getTop(), 0, offset - child.getTop());
            settleRunnable.run();
        } else {
            child.setLayerType(0, null);
            setState(targetState);
        }
    }

    private void stopSettling() {
        scroller.forceFinished(true);
        if (child != null) {
            child.removeCallbacks(settleRunnable);
        }
    }

    // Finds the innermost vertically scrollable view under the given point
    private View findTouchedViewInsideChild(int x, int y, View view, View fallback) {
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            int localX = x - group.getLeft();
            int localY = y - group.getTop();
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View possibleChild = group.getChildAt(index);
                if (localX >= possibleChild.getLeft() && localX <= possibleChild.getRight()
                        && localY >= possibleChild.getTop() && localY <= possibleChild.getBottom()) {
                    ViewGroup scrollableParent = null;
                    if (group.canScrollVertically(-1) || group.canScrollVertically(1)) {
                        scrollableParent = group;
                    }
                    return findTouchedViewInsideChild(localX, localY, possibleChild,
                            scrollableParent != null ? scrollableParent : fallback);
                }
            }
            // A group with no child under the point is returned as is, whether or not it can
            // scroll.
            return view;
        }
        if (!(view.canScrollVertically(-1) || view.canScrollVertically(1))) {
            view = null;
        }
        return view != null ? view : fallback;
    }

    /**
     * Ties go to PEEK, then COLLAPSED: with top 500, peek 400 and collapsed 600 both gaps are 100,
     * so PEEK wins; the throw cannot be reached.
     */
    private State closestState() {
        int peekDistance = Math.abs(child.getTop() - peekOffset);
        int collapsedDistance = Math.abs(child.getTop() - collapsedOffset);
        int expandedDistance = Math.abs(child.getTop() - expandedOffset);
        int min = Math.min(peekDistance, Math.min(collapsedDistance, expandedDistance));
        State closest;
        if (min == peekDistance) {
            closest = State.PEEK;
        } else if (min == collapsedDistance) {
            closest = State.COLLAPSED;
        } else {
            if (min != expandedDistance) {
                throw new IllegalStateException();
            }
            closest = State.EXPANDED;
        }
        return closest;
    }

    /**
     * Positive velocity means moving down: from offset 300 with peek 400 it goes to PEEK, from
     * below peek to COLLAPSED; negative velocity likewise stops at PEEK from below it, else
     * EXPANDED; zero uses the nearest state.
     */
    private State stateForVelocity(float velocity) {
        return velocity > 0.0F ? currentOffset < peekOffset ? State.PEEK : State.COLLAPSED
                : velocity < 0.0F ? currentOffset > peekOffset ? State.PEEK : State.EXPANDED : closestState();
    }

    /**
     * DRAGGING and SETTLING have no resting offset, so asking for them throws.
     */
    private int getOffsetFor(State state) {
        int offset;
        switch (state) {
            case EXPANDED:
                offset = this.expandedOffset;
                break;
            case PEEK:
                offset = peekOffset;
                break;
            case COLLAPSED:
                offset = collapsedOffset;
                break;
            default:
                throw new IllegalArgumentException("Can't get top offset for state " + state);
        }
        return offset;
    }

    /**
     * The distance is how far the top is below peek, at least 0, and the fraction spans peek to
     * collapsed: with peek 400, collapsed 600 and top 500 callbacks get 100 and 0.5.
     */
    private void dispatchCollapseDistance() {
        for (Callback callback : callbacks) {
            int collapseDistance = RangesKt.coerceAtLeast(child.getTop() - peekOffset, 0);
            callback.onBottomSheetCollapseDistanceChanged(collapseDistance,
                    RangesKt.coerceIn((float) collapseDistance / (collapsedOffset - peekOffset), 0.0F, 1.0F));
        }
    }

    private void offsetChild(int dy) {
        child.offsetTopAndBottom(dy);
        int top = currentOffset = child.getTop();
        View backdrop = this.backdrop;
        if (backdrop != null) {
            int expandedOffset = this.expandedOffset;
            // Alpha is 0.4 at the expanded top and 0 at peek: with expanded 100, peek 500 and top
            // 300 it is (1 - 200/400) * 0.4 = 0.2.
            backdrop.setAlpha((1.0F - (float) (top - expandedOffset) / (peekOffset - expandedOffset)) * 0.4F);
            // Clickable only while visible, so a hidden backdrop does not catch taps.
            backdrop.setClickable(backdrop.getAlpha() > 0.0F);
        }
        onOffsetChanged();
        dispatchCollapseDistance();
    }

    protected final void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public final void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    protected final View getChild() {
        return child;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        int id = dependency.getId();
        if (id == R.id.backdrop) {
            backdrop = dependency;
            dependency.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap on the backdrop sends the sheet back to PEEK only while the backdrop
                    // is visible.
                    if (dependency.getAlpha() > 0.0F) {
                        moveToState(State.PEEK);
                    }
                }
            });
            dependency.setClickable(dependency.getAlpha() > 0.0F);
        }
        return isTopAnchor(dependency) || isBottomAnchor(dependency);
    }

    protected final int getCurrentOffset() {
        return currentOffset;
    }

    protected final int getCollapsedOffset() {
        return collapsedOffset;
    }

    protected final int getExpandedOffset() {
        return expandedOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (!child.isEnabled()) {
            return false;
        }
        boolean intercept = false;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VelocityTracker tracker = VelocityTracker.obtain();
                this.velocityTracker = tracker;
                if (tracker != null) {
                    tracker.addMovement(ev);
                }
                initialTouchY = ev.getY();
                initialChildTop = child.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() >= child.getTop() && Math.abs(ev.getY() - initialTouchY) >= touchSlop) {
                    View touchedView = findTouchedViewInsideChild(MathKt.roundToInt(ev.getX()),
                            MathKt.roundToInt(ev.getY()), child, child);
                    if (touchedView != nestedScrollTarget && !touchedView.canScrollVertically(1)
                            && !touchedView.canScrollVertically(-1)) {
                        intercept = true;
                    }
                }
                isDragging = intercept;
                if (intercept) {
                    stopSettling();
                    startDragging();
                    // Measures the drag from where it was taken over, not from the down event, so
                    // the sheet does not jump by the slop.
                    initialTouchY = ev.getY();
                }
                return isDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VelocityTracker currentTracker = this.velocityTracker;
                if (currentTracker != null) {
                    currentTracker.recycle();
                }
                this.velocityTracker = null;
                break;
        }
        return intercept;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.getDependencies(child);
        View topAnchor = null;
        for (View dependency : dependencies) {
            if (isTopAnchor(dependency)) {
                topAnchor = dependency;
                break;
            }
        }
        View bottomAnchor = null;
        for (View dependency : dependencies) {
            if (isBottomAnchor(dependency)) {
                bottomAnchor = dependency;
                break;
            }
        }
        peekOffset = bottomAnchor.getTop() - getParentTopInset(parent);
        expandedOffset = topAnchor.getBottom();
        this.collapsedOffset = bottomAnchor.getTop() - getParentBottomInset(parent);
        if (currentOffset == -1) {
            currentOffset = getOffsetFor(state);
        }
        // The child fills the parent's width and keeps its measured height, with its top at
        // currentOffset.
        child.layout(0, currentOffset, parent.getWidth(), currentOffset + child.getMeasuredHeight());
        onOffsetChanged();
        dispatchCollapseDistance();
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // Stores the child that every other method of this class uses through this.child.
        this.child = child;
        List<View> dependencies = parent.getDependencies(child);
        View topAnchor = null;
        for (View dependency : dependencies) {
            if (isTopAnchor(dependency)) {
                topAnchor = dependency;
                break;
            }
        }
        View bottomAnchor = null;
        for (View dependency : dependencies) {
            if (isBottomAnchor(dependency)) {
                bottomAnchor = dependency;
                break;
            }
        }
        // Exact height: the parent's height less the used height and both anchors' measured
        // heights.
        child.measure(parentWidthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec) - heightUsed
                        - topAnchor.getMeasuredHeight() - bottomAnchor.getMeasuredHeight(),
                        View.MeasureSpec.EXACTLY));
        return true;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX,
            float velocityY, boolean consumed) {
        // Negative velocityY means content flung back toward its start; once the target can't
        // scroll that way and enough nested distance and speed built up, the sheet flings down
        // with the sign flipped for stateForVelocity.
        if (velocityY < 0 && !target.canScrollVertically((int) velocityY)
                && Math.abs(nestedScrollDistance) >= minNestedScrollDistance
                && Math.abs(velocityY) > minNestedFlingVelocity) {
            isFlinging = true;
            this.targetState = stateForVelocity(-velocityY);
            setState(State.SETTLING);
            int offset = getOffsetFor(this.targetState);
            int startY = this.currentOffset;
            scroller.startScroll(0, startY, 0, offset - startY);
            settleRunnable.run();
        }
        // Returning false lets the target handle the fling as well.
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX,
            float velocityY) {
        // The upward counterpart: a fast enough fling at a nonzero offset after enough nested
        // distance sends the sheet toward PEEK or EXPANDED before the target flings.
        if (velocityY > 0 && this.currentOffset != 0 && Math.abs(nestedScrollDistance) >= minNestedScrollDistance
                && Math.abs(velocityY) > minNestedFlingVelocity) {
            isFlinging = true;
            this.targetState = stateForVelocity(-velocityY);
            setState(State.SETTLING);
            int offset = getOffsetFor(this.targetState);
            int startY = this.currentOffset;
            scroller.startScroll(0, startY, 0, offset - startY);
            settleRunnable.run();
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
            int[] consumed, int type) {
        // dy is added to the gesture's total before deciding, so dragging starts only after the
        // total reaches initialTouchY minus the sheet top.
        int distance = nestedScrollDistance += dy;
        consumed[0] = 0;
        if (!nestedDragging) {
            nestedDragging = distance >= this.initialTouchY - this.child.getTop();
            if (nestedDragging) {
                startDragging();
            }
        }
        if (nestedDragging) {
            // The sheet moves opposite to dy, clamped: top 500, dy 30 and expanded 100 give a top
            // of 470, and all of dy is reported consumed even when the clamp cut the move short.
            offsetChild(-(child.getTop() - RangesKt.coerceIn(child.getTop() - dy, expandedOffset, this.collapsedOffset)));
            consumed[1] = dy;
        } else {
            consumed[1] = 0;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
            View target, int axes, int type) {
        // Accepts only vertical scrolls (axis bit 2) from touch (type 0), stops any settle and
        // resets the per-gesture fields.
        boolean startedNestedScroll = (axes & 2) != 0 && type == 0;
        if (startedNestedScroll) {
            stopSettling();
            isFlinging = false;
            nestedScrollTarget = target;
            nestedScrollDistance = 0;
            nestedDragging = false;
        }
        return startedNestedScroll;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (!isFlinging) {
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (!child.isEnabled()) {
            return false;
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                VelocityTracker tracker = VelocityTracker.obtain();
                this.velocityTracker = tracker;
                if (tracker != null) {
                    tracker.addMovement(ev);
                }
                initialTouchY = ev.getY();
                initialChildTop = child.getTop();
                // A down event above the sheet top is left alone.
                isDragging = ev.getY() >= child.getTop();
                if (isDragging) {
                    startDragging();
                }
                return isDragging;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    return false;
                }
                VelocityTracker currentTracker = this.velocityTracker;
                if (currentTracker != null) {
                    // Velocity is computed in pixels per second and flings once it reaches the
                    // system minimum, else the sheet settles to the nearest state.
                    currentTracker.computeCurrentVelocity(1000);
                    if (Math.abs(currentTracker.getYVelocity()) >= minFlingVelocity) {
                        isFlinging = true;
                        targetState = stateForVelocity(currentTracker.getYVelocity());
                        setState(State.SETTLING);
                        int offset = getOffsetFor(targetState);
                        int startY = this.currentOffset;
                        scroller.startScroll(0, startY, 0, offset - startY);
                        settleRunnable.run();
                    } else {
                        settle();
                    }
                    currentTracker.recycle();
                    this.velocityTracker = null;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    return false;
                }
                // Absolute from the down event: initialChildTop 400, initialTouchY 800 and a touch
                // at 750 place the top at 350, clamped to the range.
                int dy = MathKt.roundToInt(ev.getY() - initialTouchY);
                offsetChild(RangesKt.coerceIn(initialChildTop + dy, expandedOffset, collapsedOffset) - child.getTop());
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The tracker is freed even if no drag is in progress.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                if (!isDragging) {
                    return false;
                }
                settle();
                return true;
            default:
                return false;
        }
    }

    public final int getPeekOffset() {
        return peekOffset;
    }

    // While settling, reports the state being settled to
    public final State getCurrentState() {
        State state = this.state;
        return state == State.SETTLING ? targetState : state;
    }

    /**
     * Adds the top inset to the bottom anchor's measured height; the bottom anchor must be among
     * the dependencies.
     */
    public final int getPeekHeight(CoordinatorLayout parent, View bottomSheet) {
        int topInset = getParentTopInset(parent);
        List<View> dependencies = parent.getDependencies(bottomSheet);
        View bottomAnchor = null;
        for (View dependency : dependencies) {
            if (isBottomAnchor(dependency)) {
                bottomAnchor = dependency;
                break;
            }
        }
        return topInset + bottomAnchor.getMeasuredHeight();
    }

    public final void moveToState(State state) {
        // Ignored while the user drags, so the gesture keeps control of the sheet.
        if (this.state == State.DRAGGING) {
            timber.log.Timber.i("Can't move to state, user is dragging");
            return;
        }
        int offset = getOffsetFor(state);
        View child = this.child;
        // Before the first measure only the state is recorded, and first layout places the child
        // at that state's offset.
        if (child == null) {
            setState(state);
            return;
        }
        // Nothing happens, not even a state change, when the top already matches the offset.
        if (child.getTop() != offset) {
            State currentState = this.state;
            State settling = State.SETTLING;
            // Skips restarting an animation that already heads to the same state.
            if (currentState != settling || targetState != state) {
                timber.log.Timber.d("Moving to state %s", state);
                stopSettling();
                targetState = state;
                setState(settling);
                scroller.startScroll(0, this.child.getTop(), 0, offset - this.child.getTop());
                settleRunnable.run();
            }
        }
    }

    // Returns true if the sheet was moved back to the peek state
    public final boolean collapseToPeek() {
        State current = getCurrentState();
        State peek = State.PEEK;
        // Returns false when the sheet rests at or is settling toward PEEK or COLLAPSED, since
        // getCurrentState reports the target while settling.
        if (current != peek && current != State.COLLAPSED) {
            moveToState(peek);
            return true;
        }
        return false;
    }

    /**
     * Hook run after every offset change and every layout, before callbacks get the collapse
     * distance.
     */
    protected void onOffsetChanged() {}

    protected abstract boolean isTopAnchor(View view);

    /**
     * Subtracted from the bottom anchor's top to give the collapsed offset; getParentTopInset does
     * the same for peek.
     */
    protected abstract int getParentBottomInset(CoordinatorLayout parent);

    /**
     * Scroll left over after the target scrolled is ignored; the sheet moves only in the
     * pre-scroll step.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    protected abstract int getParentTopInset(CoordinatorLayout parent);

    protected abstract boolean isBottomAnchor(View view);

    /**
     * Both methods default to doing nothing, so a callback overrides only what it needs;
     * DefaultImpls holds static no-op counterparts that take the callback as an argument.
     */
    public interface Callback {
        default void onBottomSheetCollapseDistanceChanged(int collapseDistance, float collapseFraction) {}

        default void onBottomSheetStateReached(State state) {}

        final class DefaultImpls {
            public static void onBottomSheetCollapseDistanceChanged(Callback callback, int collapseDistance,
                    float collapseFraction) {}

            public static void onBottomSheetStateReached(Callback callback, State state) {}
        }
    }

    /**
     * The first three are resting states with offsets; DRAGGING and SETTLING are passing states,
     * and while settling getCurrentState reports the target instead.
     */
    public enum State {
        EXPANDED,
        PEEK,
        COLLAPSED,
        DRAGGING,
        SETTLING
    }
}
