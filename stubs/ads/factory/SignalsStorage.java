package ads.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA signals), which is not served here: the store
 * of collected signals, by placement.
 */
public class SignalsStorage {
    public final Map<String, String> signals = new HashMap<>();
}
