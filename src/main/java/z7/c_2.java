package z7;

import java.io.Serializable;

/**
 * {@link d_2} that delegates to the default source {@link d_2#defaultRandom}
 */
public final class c_2 extends d_2 implements Serializable {
    /**
     * The argument is ignored.
     */
    public c_2(int i) {}

    @Override
    public final int nextInt() {
        // Every call goes to the shared default generator, so instances hold no state of their
        // own.
        return d_2.defaultRandom.nextInt();
    }
}
