package app.data;

import json.JsonObject;

/**
 * The JSON tree node that PrefNode reads and PrefsWriter writes (d.JsonValue kind 23).
 */
public class JsonNode extends d.JsonValue {
    public JsonNode(int kind, int unused) {
        super(kind, unused);
    }

    public JsonNode(Object value) {
        super(value);
    }

    public JsonNode(JsonObject value) {
        super(value);
    }

    @Override
    protected JsonNode make(Object value) {
        return value == null ? new JsonNode(23, 0) : new JsonNode(value);
    }

    @Override
    public JsonNode child(String key) {
        return (JsonNode) super.child(key);
    }

    /** A new empty node. */
    public static JsonNode empty() {
        return new JsonNode(23, 0);
    }
}
