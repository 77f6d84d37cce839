// Stub: the registry function of Fragment.registerForActivityResult under its shrunk name w_2.
// The real Fragment finds the registry itself, so it only remembers its owner.
package androidx.fragment.app;

public final class w_2 {
    public final Object owner;

    public w_2(Object owner) {
        this.owner = owner;
    }
}
