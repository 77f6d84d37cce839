package collection;

import androidx.collection.SimpleArrayMap;

/**
 * Library name (stubs/): androidx.collection's SimpleArrayMap under the shrunk name the
 * code uses, with the entry count readable as the field {@code size} (kept in step by the
 * mutators).
 */
public class IndexedMap extends SimpleArrayMap {
    public int size;

    public IndexedMap() {
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        size = size();
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = super.remove(key);
        size = size();
        return old;
    }

    @Override
    public Object removeAt(int index) {
        Object old = super.removeAt(index);
        size = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }
}
