package hash;

/**
 * Stand-in for Glide's FactoryPools.Poolable as the digest holder implements it: a
 * pooled object that hands out its buffer.
 */
public interface Hasher {
    HashBuffer getBuffer();
}
