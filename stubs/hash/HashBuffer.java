package hash;

/**
 * Stand-in for Glide's StateVerifier as the digest holder keeps it: marks whether the
 * pooled holder was handed back.
 */
public class HashBuffer {
    public boolean recycled;
}
