package app.util;

import app.data.JsonNode;
import app.prefs.EmptyIterator;
import app.prefs.PrefNode;

import json.JsonObject;

import java.util.Iterator;

/**
 * Kind 2: the children of a node (the given ChildIterator). Kind 3: the keys of a node's object.
 */
public final class PrefSource<T> implements Iterable<T> {
    public final PrefNode owner;
    public final int kind;
    public final Object source;

    public PrefSource(PrefNode owner, int kind, Object source) {
        this.owner = owner;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        if (kind == 2)
            return (Iterator<T>) source;
        JsonNode node = (JsonNode) source;
        if (node.object != null)
            return (Iterator<T>) ((JsonObject) node.object).keys();
        return new EmptyIterator();
    }
}
