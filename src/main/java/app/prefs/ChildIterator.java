/*
 * Iterates a node's children by position, wrapping each element of its JSON array in a new
 * PrefNode that shares the parent's store and schema; a count fixed at construction bounds the
 * iteration.
 */
package app.prefs;

import app.data.JsonNode;
import app.game.Game;
import app.game.GameFactory;
import json.JsonArray;
import json.JsonObject;

import java.util.Iterator;

public final class ChildIterator implements Iterator {
    public final int count;
    public final PrefNode parent;
    public final JsonNode node;
    public int index;

    public ChildIterator(PrefNode parent, int count, JsonNode node) {
        this.parent = parent;
        this.count = count;
        this.node = node;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < count;
    }

    @Override
    public Object next() {
        int pos = this.index++;
        PrefNode parent = this.parent;
        Game game = parent.store;
        JsonNode childNode;
        // When the node holds an object, every position yields an empty node, so an object with 3
        // keys gives 3 empty children.
        if (node.object != null) {
            // Node is a JSON object, but we need an array. Use empty node.
            childNode = new JsonNode(23, 0);
        } else {
            try {
                Object value = ((JsonArray) node.array).get(pos);
                if (value instanceof JsonObject) {
                    childNode = new JsonNode(value);
                } else if (value instanceof JsonArray) {
                    childNode = new JsonNode(value);
                } else {
                    childNode = new JsonNode(value);
                }
            } catch (Exception e) {
                // Any failure reading the element, such as a failed cast or index, is printed and
                // replaced by an empty node instead of ending the iteration.
                e.printStackTrace();
                childNode = new JsonNode(23, 0);
            }
        }
        GameFactory schema = this.parent.schema;
        return new PrefNode(game, schema, childNode);
    }
}
