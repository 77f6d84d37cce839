package engine;

/**
 * Library name (stubs/): Glide's engine Resource under the shrunk package the decompiled Glide
 * internals import.
 */
public interface Resource extends com.bumptech.glide.load.engine.Resource {
}
