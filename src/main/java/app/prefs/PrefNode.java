package app.prefs;

import app.data.AdSignalHandler;
import app.game.Game;
import app.game.GameFactory;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import app.util.PrefSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Wraps one node plus the store and schema that Storable.load receives; writeValue and readMap
 * swap node temporarily and put it back.
 */
public final class PrefNode {
    public AdSignalHandler node;
    public final GameFactory schema;
    public final Game store;

    public PrefNode(Game activity, GameFactory schema, JsonObject data) {
        this.store = activity;
        this.schema = schema;
        node = new AdSignalHandler(data);
    }

    public PrefNode(Game activity, GameFactory schema, AdSignalHandler child) {
        this.store = activity;
        this.schema = schema;
        node = child;
    }

    public PrefNode child(String key) {
        return new PrefNode(this.store, this.schema, node.child(key));
    }

    public boolean has(String key) {
        // Only d is consulted, so has() is false whenever d is null.
        JsonObject obj = (JsonObject) this.node.object;
        return obj != null && obj.k(key);
    }

    /**
     * Failures print a stack trace and return null, so null covers both absent and unreadable
     * values.
     */
    public Object get(String key) {
        try {
            return node.child(key).plainValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void writeValue(Object obj, String key) {
        try {
            // Null, collections and unsupported types throw RuntimeException, which escapes
            // because only JsonException is caught.
            if (obj == null) {
                throw new RuntimeException("read expect a non-null object");
            }

            if (obj instanceof Storable) {
                Storable storable = (Storable) obj;
                if (key.isEmpty()) {
                    storable.load(this, this.schema, this.store);
                } else {
                    // load reads through this PrefNode, so node points at the keyed child during
                    // the call and is put back after.
                    AdSignalHandler originalNode = node;
                    node = originalNode.child(key);
                    try {
                        storable.load(this, this.schema, this.store);
                    } finally {
                        node = originalNode;
                    }
                }
            } else if (obj instanceof Collection) {
                throw new RuntimeException("read not implemented");
            } else if (obj instanceof Map) {
                readMap(key, (Map) obj);
            } else {
                throw new RuntimeException("read not implemented");
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }

    public void writeRoot(Storable storable) {
        writeValue(storable, "");
    }

    public PrefSource<PrefNode> children(String key) {
        AdSignalHandler target = key.isEmpty() ? node : node.child(key);
        JsonArray arr = (JsonArray) target.array;
        // The count comes from e when it is set, else from d, else 0.
        int count = arr != null ? arr.e() : (target.object != null ? ((JsonObject) target.object).n() : 0);
        return new PrefSource(this, 2, new ChildIterator(this, count, target));
    }

    public PrefSource<String> entries() {
        AdSignalHandler child = node;
        return new PrefSource(this, 3, child);
    }

    /**
     * node points at the keyed child while reading and is restored afterwards, even when a
     * JsonException is caught.
     */
    public void readMap(String key, Map map) {
        AdSignalHandler originalNode = node;
        // An empty key reads the current node, as in writeValue and children.
        node = key.isEmpty() ? originalNode : originalNode.child(key);
        try {
            // The map is cleared first, so a child whose d is null leaves it empty.
            map.clear();
            JsonObject obj = (JsonObject) node.object;
            Iterator i;
            if (obj != null) {
                i = obj.m();
            } else {
                i = new EmptyIterator();
            }

            while (i.hasNext()) {
                String childKey = (String) i.next();
                map.put(childKey, node.child(childKey).plainValue());
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
        node = originalNode;
    }
}
