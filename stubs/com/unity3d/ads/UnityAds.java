// Stand-in for the Unity Ads SDK (not served here). Initialization does nothing; its banners
// answer "no ad".
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {
    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}
