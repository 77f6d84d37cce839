package flags;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's current flag values,
 * by key.
 */
public final class FlagRegistry {
    public static final FlagRegistry flags = new FlagRegistry();

    public final Map<Object, Object> values = new HashMap<>();
}
