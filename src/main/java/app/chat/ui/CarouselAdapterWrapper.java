/*
 * Bridges a Carousel's BaseAdapter to the PagerAdapter contract. Each page is a fresh row view
 * from that adapter, added to and removed from the pager container, and the view object itself
 * serves as the page key.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import pager.PageAdapter;

@SuppressWarnings("NullableProblems")
public final class CarouselAdapterWrapper extends PageAdapter {

    public final Carousel carousel;

    public CarouselAdapterWrapper(Carousel carousel) {
        super();
        this.carousel = carousel;
    }

    @Override
    public int getCount() {
        Adapter adapter = carousel.adapter;
        // Zero pages while the carousel has no adapter, so instantiateItem is not reached with a
        // null adapter.
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Each page is the row view the carousel's adapter gives for that position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No convertView is passed, so the adapter inflates a new row for every page.
        View page = carousel.adapter.getView(position, null, container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes instantiateItem by detaching the same view object that was returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Since instantiateItem returns the page view itself, identity comparison is enough.
        return view == object;
    }
}
