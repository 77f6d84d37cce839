/*
 * Singleton ApiOptions with no state. equals accepts any EmptyKey, and hashCode returns the same
 * constant for every instance, built from fixed false and null values.
 */
package app.signin;

import app.api.ApiOptions;

import com.bumptech.glide.d_2;

import java.util.Arrays;

public final class EmptyKey implements ApiOptions {
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof EmptyKey)) {
                return false;
            }
            ((EmptyKey) obj).getClass();
            return d_2.equal(null, null) && d_2.equal(null, null) && d_2.equal(null, null) && d_2.equal(null, null) && d_2.equal(null, null);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the same on every call, matching equals, which treats all instances alike.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
