/*
 * Serves two uses chosen by constructor: serialising Storable objects and plain values into a JSON
 * tree, and building a GameSettings of options from resource strings and arrays. For writing,
 * setKey stores the key for the next writeObject, which dispatches by type to writeStorable,
 * writeCollection or writeMap; these swap cursor to a fresh node, let nested writes fill it,
 * attach it to the parent under the key and restore cursor. For settings, buildSettings asks
 * createItem for each numeric option type and adds the results.
 */
package app.prefs;

import android.content.Context;

import fr.selrerex.pouilleux.R;

import settings.GameSettings;

import app.data.JsonNode;
import ui.Label;
import options.ListOption;
import options.SwitchOption;
import options.OptionItem;
import options.NumberOption;
import options.SwipeListOption;
import options.TextOption;
import util.Apps;
import json.JsonException;
import json.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Object fields change role with the constructor: PrefsWriter() makes root a JsonObject and
 * cursor a JsonNode for writing, while PrefsWriter(Context) makes context the Context and
 * root and cursor Labels for createItem. Each method casts them for one of these roles.
 */
public final class PrefsWriter {
    /**
     * Group labels set only by the Context constructor; createItem attaches graphics and sound
     * options to them.
     */
    public Label soundGroup;
    public Label graphicsGroup;
    public Object cursor;
    public Object context;
    public Object root;

    /**
     * The cursor node's object field is set to the very JsonObject held in root, with array and
     * value cleared, so the cursor starts as that object node.
     */
    public PrefsWriter() {
        JsonObject newRoot = new JsonObject();
        root = newRoot;
        JsonNode node = new JsonNode(23, 0);
        cursor = node;
        node.object = newRoot;
        node.array = null;
        node.value = null;
    }

    public GameSettings buildSettings() {
        GameSettings settings = new GameSettings();
        // The calls follow the groups createItem uses: 101 to 104 under graphicsGroup, 501 under
        // soundGroup, 201 under root, 402 under cursor, while 202, 401, 901 and 902 carry no group
        // or title.
        settings.addOption(this.createItem(settings, 101));
        settings.addOption(this.createItem(settings, 102));
        settings.addOption(this.createItem(settings, 103));
        settings.addOption(this.createItem(settings, 104));

        settings.addOption(this.createItem(settings, 501));

        settings.addOption(this.createItem(settings, 201));
        settings.addOption(this.createItem(settings, 202));
        settings.addOption(this.createItem(settings, 301));

        settings.addOption(this.createItem(settings, 401));
        settings.addOption(this.createItem(settings, 402));
        settings.addOption(this.createItem(settings, 901));
        settings.addOption(this.createItem(settings, 902));
        return settings;
    }

    /**
     * Builds one option for a numeric type code, reading titles and lists through the Context held
     * in context, so it needs the Context constructor; each option gets its own stored key string.
     */
    public OptionItem createItem(GameSettings settings, int type) {
        // Type 301 yields no option, so its case below is never reached
        if (type == 301) {
            return null;
        }
        switch (type) {
            case 101: {
                // ids, descriptions and images are read from three separate resource arrays named
                // for the same style.
                SwipeListOption item = new SwipeListOption(settings, type, graphicsGroup, "app_card_style", ((Context) context).getResources().getString(R.string.card_style), 0);
                item.ids = ((Context) context).getResources().getIntArray(R.array.list_style_card_id);
                item.descriptions = ((Context) context).getResources().getStringArray(R.array.list_style_card_string);
                item.images = Apps.getResourceIds((Context) context, R.array.list_style_card_image);
                return item;
            }
            case 102: {
                SwipeListOption item = new SwipeListOption(settings, type, graphicsGroup, "app_card_back_style", ((Context) context).getResources().getString(R.string.card_back_style), 0);
                item.ids = ((Context) context).getResources().getIntArray(R.array.list_style_card_back_id);
                item.descriptions = ((Context) context).getResources().getStringArray(R.array.list_style_card_back_string);
                item.images = Apps.getResourceIds((Context) context, R.array.list_style_card_back_image);
                return item;
            }
            case 103: {
                SwipeListOption item = new SwipeListOption(settings, type, graphicsGroup, "app_table_style", ((Context) context).getResources().getString(R.string.table_style), 0);
                item.ids = ((Context) context).getResources().getIntArray(R.array.list_style_table_id);
                item.descriptions = ((Context) context).getResources().getStringArray(R.array.list_style_table_string);
                item.images = Apps.getResourceIds((Context) context, R.array.list_style_table_image);
                return item;
            }
            case 104: {
                ListOption item = new ListOption(settings, type, graphicsGroup, "app_cards_size", ((Context) context).getResources().getString(R.string.cards_size), 1);
                item.values = com.bumptech.glide.c_2.intArray((Context) context, R.array.list_cards_size_id);
                item.labels = ((Context) context).getResources().getStringArray(R.array.list_cards_size_string);
                return item;
            }
            case 501: {
                SwitchOption item = new SwitchOption(settings, type, soundGroup, "app_sound_enable", ((Context) context).getResources().getString(R.string.enable_sound), ((Context) context).getResources().getString(R.string.enable_sound_effects), true);
                item.summaryOff = ((Context) context).getResources().getString(R.string.enable_no_sound_effects);
                return item;
            }
            case 201: {
                TextOption item = new TextOption(settings, type, (Label) root, "app_multi_nickname", ((Context) context).getResources().getString(R.string.player_name), "%s");
                item.message = ((Context) context).getResources().getString(R.string.choose_nickname);
                return item;
            }
            case 202: {
                // Untitled option with no group, only a stored key; 401, 901 and 902 below follow
                // the same pattern with switches.
                return new TextOption(settings, type, null, "app_multi_roomname", "", "");
            }
            case 301: {
                ListOption item = new ListOption(settings, type, (Label) cursor, "app_play_direction", ((Context) context).getResources().getString(R.string.play_direction), 0);
                item.values = com.bumptech.glide.c_2.intArray((Context) context, R.array.list_play_direction_id);
                item.labels = ((Context) context).getResources().getStringArray(R.array.list_play_direction_string);
                return item;
            }
            case 401: {
                return new SwitchOption(settings, type, null, "app_fullscreen", "", "", false);
            }
            case 402: {
                NumberOption item = new NumberOption(settings, type, (Label) cursor, "app_play_speed", ((Context) context).getResources().getString(R.string.play_speed), ((Context) context).getResources().getString(R.string.play_speed_description), 0);
                // Limits the speed to seven steps, from -3 to 3.
                item.min = -3;
                item.max = 3;
                return item;
            }
            case 901: {
                return new SwitchOption(settings, type, null, "skip_warning_local_multi", "", "", false);
            }
            case 902: {
                return new SwitchOption(settings, type, null, "skip_warning_thanks_us", "", "", false);
            }
            default:
                break;
        }
        return null;
    }

    public String dump() {
        // Only meaningful after the no-arg constructor, where root is the JsonObject the written
        // tree hangs from.
        return this.root.toString();
    }

    public void setKey(String key) {
        // The key is held in context until the next writeObject reads it and resets it to an empty
        // string, so each key applies to exactly one write.
        context = key;
    }

    public void writeObject(Object obj) {
        // Resetting context right after reading means nested writes made by save, or by collection
        // elements, start with an empty key unless setKey is called again.
        String key = (String)context;
        context = "";

        try {
            if (obj instanceof Storable) {
                writeStorable(key, (Storable)obj);
            } else if (obj instanceof Set) {
                // Sets are unordered, so their serialization is non-deterministic.
                throw new RuntimeException("Serializing Set is not determinist");
            } else if (obj instanceof Collection) {
                writeCollection(key, (Collection)obj);
            } else if (obj instanceof Map) {
                writeMap(key, (Map)obj);
            } else {
                // Plain value: store it under the key
                ((JsonNode)this.cursor).put(obj == null ? "" : obj, key);
            }
        } catch (JsonException e) {
            // Only JsonException is caught here; RuntimeExceptions such as the Set rejection reach
            // the caller.
            e.printStackTrace();
        }
    }

    public void writeCollection(String key, Collection collection) {
        // With no key the current cursor itself becomes an array and elements are written straight
        // into it with empty keys.
        if (key.isEmpty()) {
            ((JsonNode)this.cursor).makeArray();
            for (Object obj : collection) {
                writeObject(obj);
            }
        } else {
            JsonNode originalCursor = (JsonNode)this.cursor;
            // A keyed collection gets its own fresh node, turned into an array before anything is
            // written.
            this.cursor = JsonNode.empty();
            
            ((JsonNode)this.cursor).makeArray();
            
            boolean hasValue;
            try {
                // Reading plainValue may throw for an array node; both JsonException and
                // IllegalStateException count as having no plain value, and the node's content is
                // attached instead.
                hasValue = ((JsonNode)this.cursor).plainValue() != null;
            } catch (JsonException | IllegalStateException e) {
                hasValue = false;
            }
            if (hasValue) {
                originalCursor.put(((JsonNode)this.cursor).plainValue(), key);
            } else {
                originalCursor.put(((JsonNode)this.cursor).content(), key);
            }

            // The array node is attached to the parent under the key before its elements are
            // written into it.
            for (Object obj : collection) {
                writeObject(obj);
            }

            this.cursor = originalCursor;
        }
    }

    public void writeMap(String key, Map map) {
        if (!key.isEmpty()) {
            JsonNode originalCursor = (JsonNode)this.cursor;
            this.cursor = JsonNode.empty();
            
            // Keys are copied and sorted by natural order so output does not depend on map
            // iteration; with keys "b" and "a", "a" is written first. Keys must be mutually
            // comparable or the sort throws ClassCastException.
            ArrayList keys = new ArrayList(map.keySet());
            Collections.sort(keys);
            
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                Comparable k = (Comparable)keyIterator.next();
                // Each try always throws, so every entry is written in the handlers
                try {
                    androidx.activity.f_2.valueCheck(graphicsGroup);
                    throw null;
                } catch (Exception e) {
                    // Each entry's key goes into context so the following writeObject stores the
                    // value under it.
                    this.context = k.toString();
                    Object val = map.get(k);
                    try {
                        androidx.activity.f_2.valueCheck(soundGroup);
                        throw null;
                    } catch (Exception e2) {
                        writeObject(val);
                    }
                }
            }
            
            // Unlike collections, a keyed map's node is attached only after all entries are
            // written, and always as content, never as a plain value.
            Object val = ((JsonNode)this.cursor).content();
            originalCursor.put(val, key);
            
            this.cursor = originalCursor;
        } else {
            ((JsonNode)this.cursor).makeArray();
            // An unkeyed map turns the current cursor into an array and writes entries in the
            // map's own iteration order, unsorted, each under its own key.
            Iterator keyIterator = map.keySet().iterator();

            while (keyIterator.hasNext()) {
                Comparable k = (Comparable)keyIterator.next();
                this.context = k.toString();
                writeObject(map.get(k));
            }
        }
    }

    public void writeStorable(String key, Storable storable) {
        // first stays true only while the cursor is empty: no object entries, no array and no
        // value.
        boolean first = true;
        JsonNode current = (JsonNode)this.cursor;
        JsonObject obj = (JsonObject) current.object;
        if (obj != null && obj.length() != 0 || current.array != null || current.value != null) {
            first = false;
        }
        // An empty or null key into an empty cursor, as in the first write into a fresh writer,
        // lets save fill the cursor directly; any other case nests the object under key.
        if (first && (key == null || key.equals(""))) {
            storable.save(this);
        } else {
            JsonNode originalCursor = (JsonNode)this.cursor;
            // save writes into a fresh node so its fields stay grouped; the result is attached
            // under key as a plain value when it has one, otherwise as content.
            this.cursor = JsonNode.empty();
            storable.save(this);

            boolean hasValue;
            try {
                hasValue = ((JsonNode)this.cursor).plainValue() != null;
            } catch (JsonException | IllegalStateException e) {
                hasValue = false;
            }
            if (hasValue) {
                originalCursor.put(((JsonNode)this.cursor).plainValue(), key);
            } else {
                originalCursor.put(((JsonNode)this.cursor).content(), key);
            }
            this.cursor = originalCursor;
        }
    }

    /**
     * Sets the context and group labels createItem reads; the write methods cast cursor to
     * JsonNode, so this instance is for building settings only.
     */
    public PrefsWriter(Context context) {
        this.context = context;
        graphicsGroup = new Label(context.getString(R.string.graphismes));
        soundGroup = new Label(context.getString(R.string.sounds));
        // root and cursor hold the multiplayer and ergonomic labels here, used by createItem for
        // types 201, 301 and 402.
        root = new Label(context.getString(R.string.multiplayer));
        cursor = new Label(context.getString(R.string.ergonomic));
    }
}
