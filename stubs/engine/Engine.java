package engine;

/**
 * Stand-in for the part of Glide's Engine that the memory cache reaches: the resource
 * recycler ({@code listener}) that evicted resources are released to.
 */
public class Engine {
    public final ResourceRecycler listener = new ResourceRecycler();
}
