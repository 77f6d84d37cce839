package pool;

import java.util.ArrayDeque;

/**
 * Stand-in for Glide's pooled model-cache key: the shared queue that evicted keys go back to.
 */
public class PoolItem {
    public static final ArrayDeque pool = new ArrayDeque();
}
