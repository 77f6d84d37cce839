package adcache;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * the loaded ads, by placement id.
 */
public class AdCache {
    public final Map<String, Object> loadedAds = new HashMap<>();
}
