package adcore;

import android.content.Context;
import android.view.View;

/**
 * Base of the app's ads: a banner or an interstitial of one network. A banner gives its view to
 * the container that holds it; an interstitial has none.
 */
public abstract class AdWrapper {
    public final Context context;
    /** The container showing this ad, asked to load the next network when this one fails. */
    public AdContainerHolder adContainer;

    public AdWrapper(Context context) {
        this.context = context;
    }

    public View getView() {
        return null;
    }

    public void load() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
