package app.data;

import json.JsonObject;

/**
 * The JSON tree node that PrefNode reads and PrefsWriter writes (d.JsonNode kind 23).
 */
public class AdSignalHandler extends d.JsonNode {
    public AdSignalHandler(int kind, int unused) {
        super(kind, unused);
    }

    public AdSignalHandler(Object value) {
        super(value);
    }

    public AdSignalHandler(JsonObject value) {
        super(value);
    }

    @Override
    protected AdSignalHandler make(Object value) {
        return value == null ? new AdSignalHandler(23, 0) : new AdSignalHandler(value);
    }

    @Override
    public AdSignalHandler child(String key) {
        return (AdSignalHandler) super.child(key);
    }

    /** A new empty node. */
    public static AdSignalHandler w() {
        return new AdSignalHandler(23, 0);
    }
}
