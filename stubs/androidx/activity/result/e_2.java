// Stub: the ActivityResultLauncher that Fragment.registerForActivityResult returns, under its
// shrunk name e_2; hands on to the real launcher kept in the shared reference.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class e_2 extends ActivityResultLauncher<Object> {
    public final Object owner;
    public final AtomicReference reference;
    public final ActivityResultContract contract;

    public e_2(Object owner, AtomicReference reference, ActivityResultContract contract, int kind) {
        this.owner = owner;
        this.reference = reference;
        this.contract = contract;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) reference.get();
        if (launcher == null)
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        ActivityResultLauncher launcher = (ActivityResultLauncher) reference.getAndSet(null);
        if (launcher != null)
            launcher.unregister();
    }

    @Override
    public ActivityResultContract getContract() {
        return contract;
    }
}
