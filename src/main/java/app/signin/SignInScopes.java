/*
 * Holds one shared ClientKey, built with 2 when the class first loads.
 */
package app.signin;

import app.keys.ClientKey;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {

    public static final ClientKey defaultScope = new ClientKey(2);

    static {
        new ClientKey(3);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
