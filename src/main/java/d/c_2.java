package d;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

/**
 * Kind 23: one node of a JSON tree. d holds a JsonObject, e a JsonArray, f a plain value; at most
 * one of them is set. app.data.JsonNode is the same node under its other name.
 */
public class c_2 {
    public final int a;
    public Object d;
    public Object e;
    public Object f;

    public c_2(int kind, int unused) {
        this.a = kind;
    }

    /** A JsonObject goes in d, a JsonArray in e, anything else in f. */
    public c_2(Object value) {
        this(23, 0);
        if (value instanceof JsonObject)
            d = value;
        else if (value instanceof JsonArray)
            e = value;
        else
            f = value;
    }

    /** Makes a node of this node's own class. */
    protected c_2 make(Object value) {
        return value == null ? new c_2(23, 0) : new c_2(value);
    }

    /** The child under key, or an empty node when there is none. */
    public c_2 n(String key) {
        if (d != null && ((JsonObject) d).has(key))
            return make(((JsonObject) d).map.get(key));
        return make(null);
    }

    /** The plain value, or null. */
    public Object s() {
        return f;
    }

    /** The object or array, else the plain value. */
    public Object o() {
        if (d != null)
            return d;
        if (e != null)
            return e;
        return f;
    }

    /** An empty key appends to the array or sets the plain value; otherwise puts into the object. */
    public void B(Object value, String key) throws JsonException {
        if (key == null || key.isEmpty()) {
            if (e != null)
                ((JsonArray) e).add(value);
            else
                f = value;
            return;
        }
        if (d == null)
            d = new JsonObject();
        ((JsonObject) d).put(value, key);
    }

    /** Makes this node an array. */
    public void D() {
        if (e == null)
            e = new JsonArray();
        d = null;
        f = null;
    }
}
