package d;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

/**
 * Kind 23: one node of a JSON tree. object holds a JsonObject, array a JsonArray, value a plain value; at most
 * one of them is set. app.data.JsonNode, which the saved games read and write, extends it.
 */
public class JsonValue {
    public final int kind;
    public Object object;
    public Object array;
    public Object value;

    public JsonValue(int kind, int unused) {
        this.kind = kind;
    }

    /** A JsonObject goes in object, a JsonArray in array, anything else in value. */
    public JsonValue(Object value) {
        this(23, 0);
        if (value instanceof JsonObject)
            object = value;
        else if (value instanceof JsonArray)
            array = value;
        else
            this.value = value;
    }

    /** Makes a node of this node's own class. */
    protected JsonValue make(Object value) {
        return value == null ? new JsonValue(23, 0) : new JsonValue(value);
    }

    /** The child under key, or an empty node when there is none. */
    public JsonValue child(String key) {
        if (object != null && ((JsonObject) object).has(key))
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
