package t7;

/**
 * Library name (stubs/): kotlin-stdlib's PlatformImplementations holder under the shrunk name the
 * code reads: {@code IMPLEMENTATIONS.defaultPlatformRandom()} gives the default platform random.
 */
public class c_2 {
    public static final c_2 IMPLEMENTATIONS = new c_2();

    public z7.d_2 defaultPlatformRandom() {
        return new z7.b_2();
    }
}
