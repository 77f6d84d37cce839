package z7;

import java.util.Random;

/**
 * Library name (stubs/): kotlin-stdlib's AbstractPlatformRandom under the shrunk name the
 * random classes extend: the next value comes from the platform Random that {@code getImpl}
 * supplies.
 */
public abstract class a_2 extends d_2 {
    public abstract Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }
}
