package key;

import java.nio.charset.Charset;

/**
 * Library name (stubs/): Glide's Key.CHARSET under the shrunk name the decompiled transformation
 * reads.
 */
public final class Keys {
    public static final Charset CHARSET = com.bumptech.glide.load.Key.CHARSET;

    private Keys() {
    }
}
