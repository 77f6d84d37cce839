package t7;

/**
 * Library name (stubs/): kotlin-stdlib's PlatformImplementations holder under the shrunk name the
 * code reads: {@code a.b()} gives the default platform random.
 */
public class c_2 {
    public static final c_2 a = new c_2();

    public z7.d_2 b() {
        return new z7.b_2();
    }
}
