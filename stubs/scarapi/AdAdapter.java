package scarapi;

import android.app.Activity;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IScarAd of the GMA v2000 adapter: an ad that loads, then shows.
 */
public interface AdAdapter {
    void load(LoadCallback callback);

    void show(Activity activity);
}
