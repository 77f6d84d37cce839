package app.keys;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the key that names one API
 * client; {@code kind} tells the keys apart.
 */
public final class ClientKey {
    public final int kind;

    public ClientKey(int kind) {
        this.kind = kind;
    }
}
