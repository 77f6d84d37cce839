/*
 * Iterator with no elements whose next returns null instead of throwing.
 */
package app.prefs;

import java.util.Iterator;

public final class EmptyIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
