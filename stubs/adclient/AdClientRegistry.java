package adclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's client registry;
 * {@code flagRegistry} holds the flags registered so far.
 */
public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final FlagLists flagRegistry = new FlagLists();

    /** Every flag created, and the experiment id flags. */
    public static final class FlagLists {
        public final List registeredFlags = new ArrayList();
        public final List experimentIdFlags = new ArrayList();
    }
}
