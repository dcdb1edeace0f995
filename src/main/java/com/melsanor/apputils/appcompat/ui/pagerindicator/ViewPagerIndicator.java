/*
 * Binds the indicator to a ViewPager through three reused listeners. A page listener feeds in the
 * fractional scroll position, an adapter listener moves the data observer to each new adapter, and
 * a data observer rebuilds drawables when the adapter's content changes. setViewPager detaches all
 * three from the previous pager and its adapter before attaching them to the new one, so only one
 * pager drives the indicator. The item count is read live from the current adapter on each
 * request.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerIndicator extends BasePagerIndicator2 {
    private ViewPager viewPager;
    private final PageChangeListener pageChangeListener;
    private final AdapterChangeListener adapterChangeListener;
    private final DataSetObserver dataSetObserver;

    @Override
    protected int getAdapterCount() {
        // A missing pager and a missing adapter both yield a count of 0.
        ViewPager pager = this.viewPager;
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                return adapter.getCount();
            }
        }

        return 0;
    }

    /**
     * The inner adapter listener uses this accessor to reach the one shared observer instance.
     */
    public final DataSetObserver getDataSetObserver$appcompat_release() {
        return this.dataSetObserver;
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final void setViewPager(ViewPager value) {
        ViewPager oldPager = this.viewPager;
        // Setting the same pager again does nothing, which keeps its listeners from being added
        // twice.
        if (oldPager != value) {
            if (oldPager != null) {
                oldPager.removeOnPageChangeListener(this.pageChangeListener);
                oldPager.removeOnAdapterChangeListener(this.adapterChangeListener);
                PagerAdapter oldAdapter = oldPager.getAdapter();
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(this.dataSetObserver);
                }
            }

            this.viewPager = value;
            // With a null pager the position resets to 0.
            float newPosition = 0.0F;
            if (value != null) {
                value.addOnPageChangeListener(this.pageChangeListener);
                value.addOnAdapterChangeListener(this.adapterChangeListener);
                PagerAdapter newAdapter = value.getAdapter();
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(this.dataSetObserver);
                }

                // The pager's current item becomes a whole-number position, so item 2 gives 2.0.
                newPosition = (float)value.getCurrentItem();
            }

            // The position and the drawables are refreshed after the listeners are attached,
            // because the item count now comes from the new pager's adapter.
            this.setCurrentPosition(newPosition);
            this.rebuildDrawables();
        }

    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each listener is created once and kept, so the exact same objects can later be removed
        // from a pager or adapter.
        this.pageChangeListener = new PageChangeListener();
        this.adapterChangeListener = new AdapterChangeListener();
        this.dataSetObserver = new DataSetChangeObserver();
    }

    public final class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(ViewPagerIndicator.this.getDataSetObserver$appcompat_release());
            }

            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(ViewPagerIndicator.this.getDataSetObserver$appcompat_release());
            }

            ViewPagerIndicator.this.rebuildDrawables();
        }

        public AdapterChangeListener() {
        }
    }

    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Adds the scroll fraction to the page index: being 30 percent of the way from page 1
            // toward page 2 gives 1.3.
            ViewPagerIndicator.this.setCurrentPosition((float)position + positionOffset);
        }
    }

    public final class DataSetChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // A content change or an invalidation can alter the item count, so drawables are
            // rebuilt in both cases.
            ViewPagerIndicator.this.rebuildDrawables();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            ViewPagerIndicator.this.rebuildDrawables();
        }
    }
}
