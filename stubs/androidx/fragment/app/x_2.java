// Stub: the registration step of Fragment.registerForActivityResult under its shrunk name x_2;
// register() hands on to the real registerForActivityResult and keeps the launcher in the shared reference.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicReference;

public final class x_2 {
    public final Fragment fragment;
    public final AtomicReference reference;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public x_2(Fragment fragment, Object registryFunction, AtomicReference reference,
               ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        reference.set(fragment.registerForActivityResult(contract, callback));
    }
}
