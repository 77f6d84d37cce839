/*
 * Holds a JSON array as a plain list whose nested values are JsonObject and JsonArray. It is
 * parsed through org.json and printed by converting back, using JsonObject's wrap and unwrap, so a
 * Java null stands for JSON null on both sides.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import java.util.ArrayList;

/**
 * A JSON array whose nested objects and arrays are JsonObject and JsonArray.
 */
public class JsonArray {
    public final ArrayList<Object> list = new ArrayList<>();

    public JsonArray() {
    }

    public JsonArray(String text) throws JsonException {
        try {
            // Any JSON value is parsed and wrapped first; one that is not an array, such as "{}",
            // is rejected, and org.json parse errors surface as the unchecked JsonException.
            Object value = JsonObject.wrap(new JSONTokener(text).nextValue());
            if (!(value instanceof JsonArray))
                throw new JsonException("Not a JSON array: " + text);
            list.addAll(((JsonArray) value).list);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public Object get(int index) throws JsonException {
        // An out-of-range index throws JsonException rather than IndexOutOfBoundsException.
        if (index < 0 || index >= list.size())
            throw new JsonException("Index " + index + " out of range");
        return list.get(index);
    }

    public int length() {
        return list.size();
    }

    public int size() {
        return list.size();
    }

    /**
     * Returns this so that calls can be chained.
     */
    public JsonArray add(Object value) {
        list.add(value);
        return this;
    }

    JSONArray toJSONArray() {
        JSONArray a = new JSONArray();
        for (Object value : list)
            a.put(JsonObject.unwrap(value));
        return a;
    }

    @Override
    public String toString() {
        return toJSONArray().toString();
    }
}
