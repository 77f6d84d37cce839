package app.engine;

import java.util.HashMap;

import app.overlay.SceneNode;

/**
 * The registry between the game's models (cards, card zones, players) and the scene nodes that
 * show them, both ways. Scene nodes register themselves when they are built or get a new model.
 */
public final class EngineContext {

    /** model -> scene node */
    public final HashMap nodesByData = new HashMap();
    /** scene node -> model */
    public final HashMap dataByNode = new HashMap();

    /** The scene node that shows {@code model}, or null. */
    public SceneNode getNode(Object model) {
        return (SceneNode) nodesByData.get(model);
    }

    /** The model shown by {@code node}, or null. */
    public Object getModel(SceneNode node) {
        return dataByNode.get(node);
    }
}
