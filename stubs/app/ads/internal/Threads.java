package app.ads.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the SDK's background executor.
 */
public final class Threads {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private Threads() {
    }
}
