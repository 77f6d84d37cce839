/*
 * Hasher that pairs a MessageDigest with one HashBuffer; getBuffer returns that same buffer on
 * every call, so callers share it.
 */
package image.cache;

import hash.HashBuffer;
import hash.Hasher;

import java.security.MessageDigest;

public final class DigestHasher implements Hasher {


   public final HashBuffer buffer = new HashBuffer();

    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public HashBuffer getBuffer() {

        return buffer;
    }
}
