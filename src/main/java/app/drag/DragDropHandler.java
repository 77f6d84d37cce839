/*
 * Drags card nodes across a scene graph and turns a completed drop into a game action.
 * onTouchDown, onTouchMove and onTouchUp must come in that order and share their state through the
 * fields. onTouchDown finds a draggable ancestor and stores it as pendingDragItem. onTouchMove
 * promotes it to dragItem once the finger has moved far enough, then re-parents it into any
 * accepting CardGroup and moves it with the finger. onTouchUp either puts the item back under
 * dragParent or performs the first game action that accepts the card on the target pile, and then
 * clears the drag state. Every handler returns false while host is null.
 */
package app.drag;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import app.errors.ActionNotAllowedException;
import app.game.CardPlayAction;
import app.game.GameAction;
import app.game.State;
import cards.CardModel;
import cards.CardPile;
import app.overlay.CardGroup;
import app.overlay.SceneNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DragDropHandler implements DragListener {

    public final PointF lastTouch = new PointF();
    public final PointF dragStart = new PointF();
    public final PointF dragOffset = new PointF();
    public CardGroup dragParent;
    public SceneNode pendingDragItem;
    public SceneNode dragItem;
    /**
     * Every method reads the game, the entity registry, the listeners and the action dispatcher
     * through host.
     */
    public CardGameView host;

    public DragDropHandler(final CardGameView gameHost) {
    }

    @Override
    public boolean onTouchDown(final MotionEvent ev, final SceneNode item) {
        // Only one drag can run at a time. A second touch is refused while dragItem is set.
        if (host == null) {
            return false;
        }
        if (dragItem != null) {
            Log.d("DragDrop", "New drag canceled, there is already a drag and drop ongoing.");
            return false;
        }
        lastTouch.set(ev.getX(), ev.getY());

        // walk up to the first node holding a card that some action accepts
        SceneNode draggableItem = item;
        // The instanceof test is false for null, so the walk stops at the root. A node is
        // draggable when the game is ready, its model is a CardModel, and some current action
        // accepts that card with no destination and position -1.
        while (draggableItem instanceof SceneNode) {
            final CardGameView gameHost = host;
            boolean draggable = false;
            if (gameHost.game.ready) {
                final Object object = gameHost.entityRegistry.getModel(draggableItem);
                if (object instanceof CardModel) {
                    final State state = gameHost.game.getCurrentRound().currentState;
                    for (final Object action : state.getActions()) {
                        if (((GameAction) action).canPlayOn(gameHost.currentPlayer, (CardModel) object, null, -1)) {
                            draggable = true;
                            break;
                        }
                    }
                }
            }
            if (draggable) {
                break;
            }
            draggableItem = draggableItem.parent;
        }
        if (draggableItem != null) {
            pendingDragItem = draggableItem;

            dragStart.set(ev.getX(), ev.getY());
            dragParent = draggableItem.parent;

            // dragOffset is the node's world position minus the touch point. For example, a node
            // at (100,200) touched at (110,230) gives (-10,-30), which getTouchOffset exposes.
            dragOffset.set(draggableItem.getWorldPosition());
            dragOffset.x -= ev.getX();
            dragOffset.y -= ev.getY();
            return true;
        }

        pendingDragItem = null;
        return false;
    }

    @Override
    public boolean onTouchMove(final MotionEvent ev, final SceneNode target) {
        if (host == null || pendingDragItem == null) {
            return false;
        }
        // Check if minimal movement is reached
        if (dragItem == null) {
            // The drag starts only after the finger moves more than 20 pixels from dragStart. A
            // move of (12,16) gives exactly 20, so it is still ignored, and false is returned
            // until the threshold is passed.
            double distance = Math.sqrt(Math.pow(ev.getX() - dragStart.x, 2) + Math.pow(ev.getY() - dragStart.y, 2));
            if (distance > 20) {
                dragItem = pendingDragItem;
                // Picking stays off for the whole drag and is turned back on in onTouchUp.
                dragItem.pickable = false;

                final CardGameView gameHost = host;
                final Object object = gameHost.entityRegistry.getModel(dragItem);

                if (object instanceof CardModel) {
                    final CardModel cardModel = (CardModel) object;

                    dragItem.previousParent = dragItem.parent;
                    // Mode 2 records that the card was visible when the drag began, and mode 1
                    // that it was not. Both drop paths reset the mode to 0.
                    dragItem.visibilityMode = dragItem.isVisibleNow() ? 2 : 1;
                    if (gameHost.highlightDropDestinations) {
                        final ArrayList<SceneNode> dropStacks = new ArrayList<>();

                        final Collection<GameAction> actions = gameHost.game.getCurrentRound().currentState.getActions();

                        final ArrayList<CardPlayAction> playActions = new ArrayList<>();
                        for (final Object action : actions) {
                            if (CardPlayAction.class.isInstance(action)) {
                                playActions.add((CardPlayAction) action);
                            }
                        }

                        // Highlight targets are the scene nodes of every destination of each
                        // CardPlayAction whose source cards include the dragged card. Piles
                        // without a registered node are skipped.
                        for (final CardPlayAction action: playActions) {
                            if (action.sourceCards.contains(cardModel)) {
                                for (final CardPile destination: action.destinations) {
                                    final SceneNode node = gameHost.entityRegistry.getNode(destination);
                                    if (node != null) {
                                        dropStacks.add(node);
                                    }
                                }
                            }
                        }

                        dragItem.startTweens(dropStacks);
                    } else {
                        dragItem.startTweens(null);
                    }
                }
            } else {
                return false;
            }
        }

        // find drop target
        final CardGroup parent = findDropGroup(target);

        if (parent != null) {
            // find new drop position and attach to new drop parent
            parent.attachChild(dragItem, dragItem.getWorldPosition(), true);
        }

        // compute new dragged item's world coordinates
        final PointF dragItemPos = dragItem.getWorldPosition();
        // The item moves by the finger's delta since the last event. For example, lastTouch
        // (50,50) and a touch at (53,47) shift it by (+3,-3). lastTouch is then updated so the
        // next delta starts here.
        dragItemPos.x += ev.getX() - lastTouch.x;
        dragItemPos.y += ev.getY() - lastTouch.y;

        dragItem.setPositionFromWorld(dragItemPos);
        lastTouch.set(ev.getX(), ev.getY());
        return true;
    }

    @Override
    public boolean onTouchUp(final MotionEvent ev, final SceneNode target) {
        if (host == null || dragItem == null) {
            return false;
        }

        final CardGroup dropParent = findDropGroup(target);
        int position = -1;

        if (dropParent != null) {
            // This gives -1 when the item is not among the drop group's children.
            position = dropParent.children.indexOf(dragItem);
        }

        if (dropParent == null) {   // no drop, put item back
            // Without an accepting group, the item returns to the parent it had at touch-down. Its
            // tweens and visibility are reset only when it holds a card.
            dragParent.addChild(dragItem);
            final CardGameView gameHost = host;
            if (gameHost.entityRegistry.getModel(dragItem) instanceof CardModel) {
                dragItem.visibilityMode = 0;
                dragItem.stopTweens();
            }
        } else {    // drop success
            // attach item back to its drag parent
            dragParent.attachChild(dragItem, null, false);

            // call game logic to perform the actual action
            final CardGameView gameHost = host;
            if (gameHost.game.ready) {
                final Object card = gameHost.entityRegistry.getModel(dragItem);
                final Object destination = gameHost.entityRegistry.getModel(dropParent);
                if (card instanceof CardModel && destination instanceof CardPile) {
                    dragItem.visibilityMode = 0;
                    dragItem.stopTweens();
                    final Iterator listeners = gameHost.listeners.iterator();
                    if (listeners.hasNext()) {
                        androidx.activity.f_2.dropListenerCast(listeners.next());
                        throw null;
                    }
                    final State state = gameHost.game.getCurrentRound().currentState;
                    // Only the first action that accepts the card, pile and position is performed.
                    // The loop stops even when that action throws ActionNotAllowedException, which
                    // is only logged.
                    for (final Object item : state.getActions()) {
                        final GameAction action = (GameAction) item;
                        if (action.canPlayOn(gameHost.currentPlayer, (CardModel) card, (CardPile) destination, position)) {
                            try {
                                gameHost.actionDispatcher.performUserAction(action);
                            } catch (ActionNotAllowedException e) {
                                Log.w("Action", "Action not allowed");
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Clearing dragItem and pendingDragItem lets the next onTouchDown start a new drag.
        // Returning false passes the touch-up on to other handlers.
        dragItem.pickable = true;   // reenable picking
        dragItem = null;
        pendingDragItem = null;

        // reset drag offset
        dragOffset.set(0, 0);

        // propagate event further
        return false;
    }

    @Override
    public PointF getTouchOffset() {
        return dragOffset;
    }

    /**
     * Climbs from node toward the root, skipping the dragged item itself. It returns the first
     * CardGroup whose model is a CardPile that some current action accepts for the dragged card at
     * position -1. It returns null when no ancestor qualifies or the game is not ready. Only a
     * CardGroup or null can reach the cast.
     */
    public CardGroup findDropGroup(final SceneNode node) {
        // search for valid parent card stack, skipping the dragged item itself
        SceneNode dropParent = node;
        while (dropParent != null) {
            if (dropParent != dragItem && dropParent instanceof CardGroup) {
                final CardGameView gameHost = host;
                boolean droppable = false;
                if (gameHost.game.ready) {
                    final Object card = gameHost.entityRegistry.getModel(dragItem);
                    final Object destination = gameHost.entityRegistry.getModel(dropParent);
                    if (card instanceof CardModel && destination instanceof CardPile) {
                        final State state = gameHost.game.getCurrentRound().currentState;
                        for (final Object action : state.getActions()) {
                            if (((GameAction) action).canPlayOn(gameHost.currentPlayer, (CardModel) card, (CardPile) destination, -1)) {
                                droppable = true;
                                break;
                            }
                        }
                    }
                }
                if (droppable) {
                    break;
                }
            }
            dropParent = dropParent.parent;
        }

        return (CardGroup)dropParent;
    }
}
