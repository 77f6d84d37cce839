/*
 * Carousel is a ViewPager whose pages come from a plain BaseAdapter, reached through a fixed
 * CarouselAdapterWrapper installed in the constructor. Calling setAdapter with a BaseAdapter
 * stores it on the carousel, where the wrapper reads it, and then signals a data change through
 * the wrapper. When its height is wrap_content, onMeasure sizes the pager to its tallest child. It
 * also pads both sides so neighbouring pages stay visible.
 */
package app.chat.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import pager.PageAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

@SuppressWarnings("NullableProblems")
public final class Carousel extends ViewPager {

    /**
     * Source of page count and page views, read by adapterWrapper; null until
     * setAdapter(BaseAdapter) runs, in which case the wrapper reports zero pages.
     */
    public BaseAdapter adapter;
    /**
     * Created once in the constructor and kept as the pager's only PagerAdapter.
     */
    public CarouselAdapterWrapper adapterWrapper;
    public final ArrayList pendingViews;

    public Carousel(Context context) {
        super(context);
        pendingViews = new ArrayList<>();
        adapterWrapper = new CarouselAdapterWrapper(this);
        super.setAdapter(adapterWrapper);
    }

    /**
     * The wrapper holds no data of its own, so replacing the adapter alone shows nothing new. The
     * change has to be signalled: first to the wrapper's observer, read under the wrapper's lock,
     * then to its observable.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        PageAdapter wrapper = this.adapterWrapper;
        synchronized (wrapper) {
            DataSetObserver observer = wrapper.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        wrapper.observable.notifyChanged();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The argument is ignored and the wrapper is reinstalled, so any PagerAdapter passed in
        // cannot replace the BaseAdapter-backed pages.
        super.setAdapter(this.adapterWrapper);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children there is nothing to size from, and the padding below is skipped as
        // well.
        if (getChildCount() == 0)
            return;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST is how a wrap_content height arrives, and only that case is resized to fit the
        // children.
        boolean hWrapContent = heightMode == MeasureSpec.AT_MOST;
        if (hWrapContent) {
            // Fix each child to its measured width, capped at its measured height
            View firstChild = getChildAt(0);
            firstChild.measure(MeasureSpec.makeMeasureSpec(firstChild.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(firstChild.getMeasuredHeight(), MeasureSpec.AT_MOST));
            int childHeight = getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                // Fix children to max height
                View child = getChildAt(i);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.AT_MOST);
                child.measure(childWidthSpec, childHeightSpec);
                childHeight = Math.max(childHeight, child.getMeasuredHeight());
            }
            // The tallest child fixes the pager's height; for children 120, 200 and 150 px tall
            // the pager is re-measured at exactly 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Pad each side by a sixth of the width
        int side = MeasureSpec.getSize(widthMeasureSpec) / 6;
        // With a 600 px width, side is 100, so each side gets 100 px of padding. Turning off
        // clipToPadding lets children draw into that padding.
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
    }
}
