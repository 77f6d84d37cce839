package a4;

import java.util.Random;

/**
 * Library name (stubs/): kotlin-stdlib's thread-local Random storage (FallbackThreadLocalRandom's
 * implStorage) under the shrunk name the code creates; kind 1 holds one Random per
 * thread.
 */
public final class h_2 extends ThreadLocal {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
