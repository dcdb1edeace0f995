/*
 * A list row that the user drags left to reveal a swipe menu behind it. The inflated layout
 * supplies a foreground list item and a background menu, which are reached through ViewProperty
 * delegates keyed by id. onInterceptTouchEvent records the down position and takes over the
 * gesture once horizontal travel reaches the touch slop. onTouchEvent then drags the foreground,
 * and on release or cancel animates it either to the open offset or back to zero. menuVisible
 * tracks the target of the last animation, and the menu is hidden when a closing animation ends; a
 * visible edit pen blocks swiping entirely.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.melsanor.apputils.appcompat.ui.CompatInterpolator;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.appcompat.ui.FindViewKt;
import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;

public final class SwipeableRecipientItem extends FrameLayout {

    private final int touchSlop;
    /**
     * Leftward pull of the foreground in positive pixels, before damping is applied.
     */
    private float startTranslation;
    private float lastX;
    private float downX;
    private boolean swiping;

    private Function0<Unit> onStartPossibleSwipe;

    /**
     * KProperty objects passed to the delegates' getValue: index 0 is swipeMenu and index 1 is
     * listItem.
     */
    final static KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SwipeableRecipientItem.class), "swipeMenu", "getSwipeMenu()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SwipeableRecipientItem.class), "listItem", "getListItem()Landroid/view/View;"))};
    private final ViewProperty swipeMenuDelegate;
    private final ViewProperty listItemDelegate;

    private boolean menuVisible;
    private final Function0<Unit> closeSwipeMenu;

    public SwipeableRecipientItem(Context context) {
        this(context, null);
    }

    public SwipeableRecipientItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeableRecipientItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeMenuDelegate = FindViewKt.findView$default(this, R.id.background, null, 2, null);
        listItemDelegate = FindViewKt.findView$default(this, R.id.foreground, null, 2, null);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Minimum horizontal travel in pixels before a move counts as a swipe.
        this.touchSlop = configuration.getScaledTouchSlop();
        // Exposed through getCloseSwipeMenu so callers can slide the row back to 0, which clears
        // menuVisible and hides the menu when the animation ends.
        this.closeSwipeMenu = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                animateListItemTo(0.0F);
                return Unit.INSTANCE;
            }
        };
        this.onStartPossibleSwipe = SwipeableRecipientItem$NoOpAction.INSTANCE;
        // Adds the layout's children to this FrameLayout; getSwipeLock, getSwipeMenu and
        // getListItem look those children up by id, so they rely on this having run.
        inflate(this.getContext(), R.layout.layout_recipient_item, this);
    }

    private final boolean getSwipeLock() {
        View view = this.findViewById(R.id.edit_pen);
        // 0 is View.VISIBLE, so swiping is locked exactly while the edit pen is visible.
        return view.getVisibility() == 0;
    }

    private final float getSwipeMenuThreshold() {
        // Three eighths of the menu width: with the 104dp menu this is 39dp, so a release past
        // 39dp to the left can snap the row open.
        return this.getSwipeMenuWidth() / 2.0F * 0.75F;
    }

    private final float getSnapToAnimationValue() {
        // Opens (-width) only when the row is at or beyond -threshold and either the menu was
        // closed or the row is still at or beyond the full width; otherwise it closes. For
        // example, a closed row released at -50dp opens, while an open row dragged back to -90dp
        // closes.
        return !(this.getListItem().getTranslationX() > -this.getSwipeMenuThreshold()) && (!this.menuVisible || !(this.getListItem().getTranslationX() > -this.getSwipeMenuWidth())) ? -this.getSwipeMenuWidth() : 0.0F;
    }

    public final boolean getMenuVisible() {
        return this.menuVisible;
    }

    public final void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public final Function0<Unit> getCloseSwipeMenu() {
        return this.closeSwipeMenu;
    }

    /**
     * Invoked on every ACTION_DOWN that is not swipe-locked, before any slop check; by default it
     * is the no-op instance.
     */
    public final void setOnStartPossibleSwipeListener(Function0<Unit> listener) {
        this.onStartPossibleSwipe = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (this.getSwipeLock()) {
            return false;
        } else {
            // Raw action codes: 0 is down, 1 is up, 2 is move and 3 is cancel.
            switch(ev.getAction()) {
                case 0:
                    this.onStartPossibleSwipe.invoke();
                    this.downX = ev.getX();
                    // Stored negated so that a leftward offset is positive; a row already open at
                    // -104dp starts at +104dp.
                    this.startTranslation = -this.getListItem().getTranslationX();
                    this.lastX = this.downX;
                    this.swiping = false;
                    break;
                case 1:
                case 3:
                default:
                    break;
                case 2:
                    // Once travel in either direction reaches the slop, the parent is told not to
                    // intercept, any running snap animation is stopped, and dragging starts from
                    // the down position.
                    if (Math.abs(this.downX - ev.getX()) >= (float)this.touchSlop) {
                        this.requestDisallowInterceptTouchEvent(true);
                        this.getListItem().animate().cancel();
                        this.swiping = true;
                        this.dragListItem(ev.getX());
                        this.showSwipeMenu();
                    }
            }
            // Returning true once a swipe has started sends the rest of the gesture to
            // onTouchEvent.
            return this.swiping || super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case 1:
            case 3:
                // On up or cancel, snaps open or closed as getSnapToAnimationValue decides, then
                // resets the gesture state.
                this.animateListItemTo(this.getSnapToAnimationValue());
                this.swiping = false;
                this.downX = 0.0F;
                break;
            case 2:
                this.dragListItem(ev.getX());
        }
        return true;
    }

    private final void dragListItem(float x) {
        // Moving left, with x decreasing, increases the pull by the distance travelled since the
        // last event.
        this.startTranslation += this.lastX - x;
        // Beyond the swipe menu width the item follows the finger at half speed
        float translation = this.startTranslation <= this.getSwipeMenuWidth() ? this.startTranslation : this.getSwipeMenuWidth() + (this.startTranslation - this.getSwipeMenuWidth()) * 0.5F;
        // With the 104dp menu, a pull of 144dp gives 104 + 40 * 0.5 = 124dp. The value is negated
        // and capped at 0, so the row never moves right of its rest position.
        this.getListItem().setTranslationX(kotlin.ranges.RangesKt.coerceAtMost(-translation, 0.0F));
        this.lastX = x;
    }

    private final void animateListItemTo(float translation) {
        // menuVisible is set when the animation starts, and the end action reads it when the
        // animation finishes, so a menu that was reopened in the meantime stays shown.
        this.menuVisible = translation != 0.0F;
        this.getListItem().animate().cancel();
        this.getListItem().animate().translationX(translation).setDuration(300L).setInterpolator((TimeInterpolator) CompatInterpolator.instance).withEndAction((Runnable)( new Runnable() {
            @Override
            public final void run() {
                if (!SwipeableRecipientItem.this.getMenuVisible()) {
                    SwipeableRecipientItem.this.hideSwipeMenu();
                }

            }

        })).start();
    }

    private final void showSwipeMenu() {
        // While swiping, the foreground gets a border background and 2dp of elevation so it stands
        // above the revealed menu.
        this.getListItem().setBackgroundResource(R.drawable.bg_border_rectangle);
        View listItem = this.getListItem();
        Resources resources = this.getResources();
        listItem.setElevation(ResourcesKt.dp2px(resources, 2.0F));
        this.getSwipeMenu().setVisibility(View.VISIBLE);
    }

    private final void hideSwipeMenu() {
        // Reverses showSwipeMenu: white background, no elevation and a GONE menu.
        this.getListItem().setBackgroundResource(R.color.white);
        this.getListItem().setElevation(0.0F);
        this.getSwipeMenu().setVisibility(View.GONE);
    }

    private final float getSwipeMenuWidth() {
        Resources resources = this.getResources();
        // The open offset of the foreground is 104dp, converted to pixels on every call.
        return ResourcesKt.dp2px(resources, 104.0F);
    }

    private final View getSwipeMenu() {
        return (View) this.swipeMenuDelegate.getValue(this, propertyDelegates[0]);
    }

    private final View getListItem() {
        return (View) this.listItemDelegate.getValue(this, propertyDelegates[1]);
    }
}
