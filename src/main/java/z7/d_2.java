package z7;

/**
 * Abstract class for building new Random number generators
 */
public abstract class d_2 {
    /**
     * Source of randomness
     */
    public static final c_2 c = new c_2(0);
    // platform default generator
    public static final d_2 d = t7.c_2.a.b();

    /**
     * c_2 reads d only when a() is called, so c can be created before d is assigned.
     */
    public abstract int a();
}
