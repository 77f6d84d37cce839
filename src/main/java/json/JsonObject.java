/*
 * Holds a JSON object as a map whose nested objects and arrays are JsonObject and JsonArray, with
 * JSON null stored as a Java null. Text is parsed by org.json and converted recursively by
 * copyFrom and wrap; toString goes the other way through toJSONObject and unwrap. Lookups throw
 * JsonException for a missing key or a wrong type, so a key holding null differs from an absent
 * one: has is true and get returns null.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object whose nested objects and arrays are JsonObject and JsonArray. Parsing and printing
 * use org.json. Values keep their insertion order. put takes the value first, then the key.
 */
public class JsonObject {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JsonObject() {
    }

    public JsonObject(String text) throws JsonException {
        try {
            Object value = new JSONTokener(text).nextValue();
            // A top-level value other than an object, such as "[1]" or "5", is rejected.
            if (!(value instanceof JSONObject))
                throw new JsonException("Not a JSON object: " + text);
            copyFrom((JSONObject) value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    void copyFrom(JSONObject o) throws JSONException {
        // Keys are taken in org.json's iteration order, which sets the order of this map.
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, wrap(o.get(key)));
        }
    }

    /** Turns org.json values into JsonObject/JsonArray, and JSONObject.NULL into null. */
    static Object wrap(Object value) throws JSONException {
        // Nested values are converted depth-first and arrays keep their element order; for example
        // {"a":[{"b":null}]} becomes a JsonObject whose "a" is a JsonArray holding a JsonObject
        // with "b" mapped to null.
        if (value instanceof JSONObject) {
            JsonObject o = new JsonObject();
            o.copyFrom((JSONObject) value);
            return o;
        }
        if (value instanceof JSONArray) {
            JsonArray a = new JsonArray();
            JSONArray src = (JSONArray) value;
            for (int i = 0; i < src.length(); i++)
                a.list.add(wrap(src.get(i)));
            return a;
        }
        // Only the JSONObject.NULL sentinel becomes null; numbers, strings and booleans pass
        // through unchanged.
        if (value == JSONObject.NULL)
            return null;
        return value;
    }

    /** Turns JsonObject/JsonArray values into org.json values for printing. */
    static Object unwrap(Object value) {
        if (value instanceof JsonObject)
            return ((JsonObject) value).toJSONObject();
        if (value instanceof JsonArray)
            return ((JsonArray) value).toJSONArray();
        // A Java null goes back out as JSONObject.NULL so that the key survives, since org.json's
        // put removes a key when given a plain null.
        return value == null ? JSONObject.NULL : value;
    }

    JSONObject toJSONObject() {
        JSONObject o = new JSONObject();
        // org.json rejects some values, such as non-finite doubles, and that error is rethrown as
        // the unchecked JsonException.
        try {
            for (Map.Entry<String, Object> e : map.entrySet())
                o.put(e.getKey(), unwrap(e.getValue()));
        } catch (JSONException e) {
            throw new JsonException(e);
        }
        return o;
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public int length() {
        return map.size();
    }

    public int size() {
        return map.size();
    }

    public Iterator<String> keys() {
        // Iterates over a copy of the keys, so the map can be changed during iteration without a
        // ConcurrentModificationException, and removing through the iterator leaves the map
        // untouched.
        return new ArrayList<>(map.keySet()).iterator();
    }

    public Object get(String key) throws JsonException {
        // containsKey, not a null check, decides the error, because a stored null is a valid
        // value.
        if (!map.containsKey(key))
            throw new JsonException("No value for " + key);
        return map.get(key);
    }

    public String getString(String key) throws JsonException {
        Object value = get(key);
        // A JSON null yields null; any other value yields its toString, so 5 gives "5".
        return value == null ? null : value.toString();
    }

    public int getInt(String key) throws JsonException {
        Object value = get(key);
        // Numbers are truncated by intValue, so 2.9 gives 2; anything else is parsed as text, so
        // "42" gives 42, while a null value, read as "null", throws JsonException.
        if (value instanceof Number)
            return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new JsonException("Not an int: " + key);
        }
    }

    public JsonObject getObject(String key) throws JsonException {
        Object value = get(key);
        if (!(value instanceof JsonObject))
            throw new JsonException("Not an object: " + key);
        return (JsonObject) value;
    }

    public JsonArray getArray(String key) throws JsonException {
        Object value = get(key);
        if (!(value instanceof JsonArray))
            throw new JsonException("Not an array: " + key);
        return (JsonArray) value;
    }

    /** Puts value under key (value first). */
    public JsonObject put(Object value, String key) throws JsonException {
        // A null value is allowed and stored as JSON null; only a null key is refused.
        if (key == null)
            throw new JsonException("Null key");
        map.put(key, value);
        return this;
    }

    public JsonObject putAs(Object value, String key) throws JsonException {
        // Behaves exactly like put.
        return put(value, key);
    }

    public Object remove(String key) {
        // Returns null both when the key is absent and when it held a null.
        return map.remove(key);
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
