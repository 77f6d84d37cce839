package z7;

/**
 * Abstract class for building new Random number generators
 */
public abstract class d_2 {
    /**
     * Source of randomness
     */
    public static final c_2 Default = new c_2(0);
    // platform default generator
    public static final d_2 defaultRandom = t7.c_2.IMPLEMENTATIONS.defaultPlatformRandom();

    /**
     * c_2 reads defaultRandom only when nextInt() is called, so Default can be created before
     * defaultRandom is assigned.
     */
    public abstract int nextInt();
}
