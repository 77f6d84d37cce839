package d;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

/**
 * Kind 23: one node of a JSON tree. object holds a JsonObject, array a JsonArray, value a plain value; at most
 * one of them is set. app.data.AdSignalHandler is the same node under its other name.
 */
public class JsonNode {
    public final int kind;
    public Object object;
    public Object array;
    public Object value;

    public JsonNode(int kind, int unused) {
        this.kind = kind;
    }

    /** A JsonObject goes in object, a JsonArray in array, anything else in value. */
    public JsonNode(Object value) {
        this(23, 0);
        if (value instanceof JsonObject)
            object = value;
        else if (value instanceof JsonArray)
            array = value;
        else
            this.value = value;
    }

    /** Makes a node of this node's own class. */
    protected JsonNode make(Object value) {
        return value == null ? new JsonNode(23, 0) : new JsonNode(value);
    }

    /** The child under key, or an empty node when there is none. */
    public JsonNode child(String key) {
        if (object != null && ((JsonObject) object).k(key))
            return make(((JsonObject) object).map.get(key));
        return make(null);
    }

    /** The plain value, or null. */
    public Object plainValue() {
        return value;
    }

    /** The object or array, else the plain value. */
    public Object content() {
        if (object != null)
            return object;
        if (array != null)
            return array;
        return value;
    }

    /** An empty key appends to the array or sets the plain value; otherwise puts into the object. */
    public void put(Object value, String key) throws JsonException {
        if (key == null || key.isEmpty()) {
            if (array != null)
                ((JsonArray) array).add(value);
            else
                this.value = value;
            return;
        }
        if (object == null)
            object = new JsonObject();
        ((JsonObject) object).put(value, key);
    }

    /** Makes this node an array. */
    public void makeArray() {
        if (array == null)
            array = new JsonArray();
        object = null;
        value = null;
    }
}
