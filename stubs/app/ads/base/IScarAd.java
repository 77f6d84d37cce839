package app.ads.base;

import android.app.Activity;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IScarAd of the GMA v1920 adapter: an ad that loads, then shows.
 */
public interface IScarAd {
    void loadAd(LoadCallback loadCallback);

    void show(Activity activity);
}
