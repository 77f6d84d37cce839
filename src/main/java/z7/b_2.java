package z7;

import a4.h_2;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link a_2} that takes its {@link Random} from the storage {@link #implStorage}.
 */
public final class b_2 extends a_2 {

    public final h_2 implStorage = new h_2(1);

    /**
     * The {@link Random} implementation retrieved from the storage.
     *
     * @return the stored {@link Random}
     */
    @Override
    public final Random getImpl() {
        Object random = this.implStorage.get();
        // The returned object is checked under the label implStorage.get() before the cast.
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
