/*
 * Reads stored preferences by walking a JSON tree: each PrefNode holds a current JsonNode along
 * with the store and schema that Storable.load receives. child and children build new PrefNodes
 * over sub-nodes that share the same store and schema, get and readMap turn children into plain
 * values, and readValue hands a Storable this same instance, so any nested reads it makes resolve
 * against the keyed child.
 */
package app.prefs;

import app.data.JsonNode;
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
 * Wraps one node plus the store and schema that Storable.load receives; readValue and readMap
 * swap node temporarily and put it back.
 */
public final class PrefNode {
    public JsonNode node;
    public final GameFactory schema;
    public final Game store;

    public PrefNode(Game game, GameFactory schema, JsonObject data) {
        this.store = game;
        this.schema = schema;
        node = new JsonNode(data);
    }

    public PrefNode(Game game, GameFactory schema, JsonNode child) {
        this.store = game;
        this.schema = schema;
        node = child;
    }

    public PrefNode child(String key) {
        return new PrefNode(this.store, this.schema, node.child(key));
    }

    public boolean has(String key) {
        JsonObject obj = (JsonObject) this.node.object;
        // Only object nodes have keys; array or plain-value nodes report false for every key.
        return obj != null && obj.has(key);
    }

    public Object get(String key) {
        // Any exception from resolving or converting the child is printed and turned into null, so
        // callers cannot tell a failed read from a stored null.
        try {
            return node.child(key).plainValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void readValue(Object obj, String key) {
        try {
            // A null target raises a RuntimeException, which the JsonException handler below does
            // not catch, so it reaches the caller.
            if (obj == null) {
                throw new RuntimeException("read expect a non-null object");
            }

            if (obj instanceof Storable) {
                Storable storable = (Storable) obj;
                if (key.isEmpty()) {
                    storable.load(this, this.schema, this.store);
                } else {
                    JsonNode originalNode = node;
                    node = originalNode.child(key);
                    // The finally restores the node even when load throws, so later reads on this
                    // instance resume at the parent.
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

    public void readRoot(Storable storable) {
        readValue(storable, "");
    }

    public PrefSource<PrefNode> children(String key) {
        JsonNode target = key.isEmpty() ? node : node.child(key);
        JsonArray arr = (JsonArray) target.array;
        // The count comes from array when it is set, else from object, else 0.
        int count = arr != null ? arr.length() : (target.object != null ? ((JsonObject) target.object).length() : 0);
        return new PrefSource(this, 2, new ChildIterator(this, count, target));
    }

    public PrefSource<String> entries() {
        JsonNode child = node;
        return new PrefSource(this, 3, child);
    }

    public void readMap(String key, Map map) {
        JsonNode originalNode = node;
        // An empty key reads the current node, as in readValue and children.
        node = key.isEmpty() ? originalNode : originalNode.child(key);
        try {
            // The map is cleared first, so its earlier contents are dropped even for a non-object
            // node, which leaves it empty.
            map.clear();
            JsonObject obj = (JsonObject) node.object;
            Iterator i;
            if (obj != null) {
                i = obj.keys();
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
        // The node is restored after the catch, so a JsonException while copying leaves the map
        // partly filled but this instance back at its original node.
        node = originalNode;
    }
}
