/*
 * Runs the onboarding walkthrough: a ViewPager fed with one PageFragment per layout in a fixed
 * list, an indicator bound to the pager, and Next and Skip buttons. A page-scroll listener keeps
 * the buttons in step with the pager. On the last page it labels Next with button_done and hides
 * Skip, and on any other page it restores both. Next advances one page or, from the last page,
 * reports to AnalyticsTracker and finishes the host activity; Skip reports and finishes at once.
 * Views come from ViewProperty delegates over the layout inflated in onCreateView and are first
 * used in onViewCreated.
 */
package se.zendeno.postcards.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.appcompat.ui.pagerindicator.ViewPagerIndicator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class OnboardingFragment extends CoroutineFragment {
    /**
     * Property metadata passed to each delegate getter. Entries 0 to 3 are viewPager,
     * viewPagerIndicator, nextButton and skipButton, and each getter below uses its matching
     * index.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(OnboardingFragment.class, "viewPager", "getViewPager()Landroidx/viewpager/widget/ViewPager;", 0)), Reflection.property1(new PropertyReference1Impl(OnboardingFragment.class, "viewPagerIndicator", "getViewPagerIndicator()Lcom/melsanor/apputils/appcompat/ui/pagerindicator/ViewPagerIndicator;", 0)), Reflection.property1(new PropertyReference1Impl(OnboardingFragment.class, "nextButton", "getNextButton()Landroid/widget/Button;", 0)), Reflection.property1(new PropertyReference1Impl(OnboardingFragment.class, "skipButton", "getSkipButton()Landroid/view/View;", 0))};
    /**
     * Page order and count come from this list. Four entries give pages 0 to 3, so the last index
     * the listeners check against is 3.
     */
    private final List<Integer> pageLayouts = CollectionsKt.listOf(Integer.valueOf((int) R.layout.fragment_onboarding_1), Integer.valueOf((int) R.layout.fragment_onboarding_2), Integer.valueOf((int) R.layout.fragment_onboarding_3), Integer.valueOf((int) R.layout.fragment_onboarding_4));
    /**
     * Each delegate is bound to one view id in the inflated layout and is read only through the
     * getters at the bottom.
     */
    private final ViewProperty viewPagerDelegate = FragmentExtKt.findView$default(this, R.id.view_pager, null, null, 6, null);
    private final ViewProperty viewPagerIndicatorDelegate = FragmentExtKt.findView$default(this, R.id.pager_indicator, null, null, 6, null);
    private final ViewProperty nextButtonDelegate$default = FragmentExtKt.findView$default(this, R.id.next, null, null, 6, null);
    private final ViewProperty skipButtonDelegate$default = FragmentExtKt.findView$default(this, R.id.skip, null, null, 6, null);

    /**
     * These static accessors let the anonymous listeners and the pager adapter reach this
     * fragment's private members.
     */
    public static final Button access$getNextButton$p(OnboardingFragment fragment) {
        return fragment.getNextButton();
    }

    public static final List access$getPageLayouts$p(OnboardingFragment fragment) {
        return fragment.pageLayouts;
    }

    public static final View access$getSkipButton$p(OnboardingFragment fragment) {
        return fragment.getSkipButton();
    }

    public static final ViewPager access$getViewPager$p(OnboardingFragment fragment) {
        return fragment.getViewPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_onboarding, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…arding, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getViewPager().setAdapter(new OnboardingPagerAdapter());
        getViewPagerIndicator().setViewPager(getViewPager());
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge. While swiping from page 2 toward 3 it
                // stays 2, so the labels change only once page 3 has settled. Starting a drag back
                // from page 3 makes it 2 again at once, restoring Next and Skip.
                if (position == CollectionsKt.getLastIndex(OnboardingFragment.access$getPageLayouts$p(OnboardingFragment.this))) {
                    OnboardingFragment.access$getNextButton$p(OnboardingFragment.this).setText(OnboardingFragment.this.getString(R.string.button_done));
                    // Gone, so the Skip button takes no space on the last page.
                    OnboardingFragment.access$getSkipButton$p(OnboardingFragment.this).setVisibility(View.GONE);
                    return;
                }
                OnboardingFragment.access$getNextButton$p(OnboardingFragment.this).setText(OnboardingFragment.this.getString(R.string.button_next));
                // Visible again when the user scrolls away from the
                // last page.
                OnboardingFragment.access$getSkipButton$p(OnboardingFragment.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On the last page, index 3, Next acts as Done: it reports trackOnboarding(false),
                // unlike Skip's true, and closes the host. If the fragment is no longer attached,
                // getActivity is null and nothing else happens.
                if (OnboardingFragment.access$getViewPager$p(OnboardingFragment.this).getCurrentItem() == CollectionsKt.getLastIndex(OnboardingFragment.access$getPageLayouts$p(OnboardingFragment.this))) {
                    AnalyticsTracker.INSTANCE.trackOnboarding(false);
                    Activity activity = OnboardingFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                // Otherwise it moves one page on with a smooth scroll, for example from 1 to 2;
                // the scroll listener then updates the labels.
                OnboardingFragment.access$getViewPager$p(OnboardingFragment.this).setCurrentItem(OnboardingFragment.access$getViewPager$p(OnboardingFragment.this).getCurrentItem() + 1, true);
            }
        });
        getSkipButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Skip closes onboarding from any page where it is visible, which excludes the
                // last page because it is hidden there.
                AnalyticsTracker.INSTANCE.trackOnboarding(true);
                Activity activity = OnboardingFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Inner rather than static, because it reads the enclosing fragment's page list and child
     * fragment manager.
     */
    public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
        public OnboardingPagerAdapter() {
            // Uses this fragment's child fragment manager;
            // mode 1 keeps only the current page resumed.
            super(OnboardingFragment.this.getChildFragmentManager(), 1);
        }

        @Override
        public int getCount() {
            // Four, one per layout in the list.
            return OnboardingFragment.access$getPageLayouts$p(OnboardingFragment.this).size();
        }

        /**
         * FragmentPagerAdapter calls this only when the child manager holds no fragment for the
         * position yet, so existing pages are reused rather than rebuilt; each new page carries
         * its layout id in its arguments.
         */
        @Override
        public Fragment getItem(int position) {
            return PageFragment.factory.newInstance(((Number) OnboardingFragment.access$getPageLayouts$p(OnboardingFragment.this).get(position)).intValue());
        }
    }

    private final ViewPager getViewPager() {
        return (ViewPager) this.viewPagerDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final ViewPagerIndicator getViewPagerIndicator() {
        return (ViewPagerIndicator) this.viewPagerIndicatorDelegate.getValue(this, $$delegatedProperties[1]);
    }

    private final Button getNextButton() {
        return (Button) this.nextButtonDelegate$default.getValue(this, $$delegatedProperties[2]);
    }

    private final View getSkipButton() {
        return this.skipButtonDelegate$default.getValue(this, $$delegatedProperties[3]);
    }
}
