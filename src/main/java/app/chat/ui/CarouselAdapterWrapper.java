package app.chat.ui;

import android.widget.Adapter;

import pager.PageAdapter;

@SuppressWarnings("NullableProblems")
public final class CarouselAdapterWrapper extends PageAdapter {

    public final Carousel carousel;

    public CarouselAdapterWrapper(Carousel carousel) {
        super();
        this.carousel = carousel;
    }

    /**
     * The page count follows the carousel's current adapter and is zero until one is set.
     */
    @Override
    public int getCount() {
        Adapter adapter = carousel.adapter;
        return adapter != null ? adapter.getCount() : 0;
    }
}
