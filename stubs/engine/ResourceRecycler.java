package engine;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stand-in for Glide's ResourceRecycler (part of the Engine stand-in): releasing a resource
 * recycles it.
 */
public class ResourceRecycler {
    public void release(Resource resource, boolean forceNextFrame) {
        resource.recycle();
    }
}
