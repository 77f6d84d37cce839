/*
 * Turns a press and release on the same node into a play. On a press it reports whether any
 * current action can play the touched card for the current player, so the view consumes the press
 * only then. On release over the same node it tries the matching actions in order through
 * performUserAction and stops at the first that is accepted.
 */
package app.drag;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import app.errors.ActionNotAllowedException;
import app.game.GameAction;
import app.game.State;
import cards.CardModel;
import app.overlay.SceneNode;

import java.util.Iterator;
import java.util.List;

/**
 * Handles taps. A press and a release on the same card play the first action that canPlay for the
 * current player and that card.
 */
public final class TapHandler implements DragListener {
	/**
	 * Set by CardGameView after construction; while it is null, every callback returns false.
	 */
	public CardGameView gameView;
	public final PointF touchPoint = new PointF();

	/**
	 * The node from the last press, compared by identity on release.
	 */
	public SceneNode pressedCard;

	public TapHandler(CardGameView view) {
	}

	@Override
	public final PointF getTouchOffset() {
		// The point starts at (0, 0), so this handler's hit tests use the touch point unshifted
		// unless the point is changed.
		return touchPoint;
	}

	@Override
	public final boolean onTouchDown(MotionEvent event, SceneNode node) {
		CardGameView host = this.gameView;
		if (host == null) return false;
		pressedCard = node;

		// The press is recorded even when the game is not ready, but it is not consumed.
		if (!host.game.ready) return false;

		Object card = host.entityRegistry.getModel(node);
		if (card instanceof CardModel) {
			State state = host.game.getCurrentRound().currentState;

			CardModel cardModel = (CardModel)card;
			for (GameAction action : (List<GameAction>) state.getActions()) {
				if (action.canPlay(host.currentPlayer, cardModel)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public final boolean onTouchUp(MotionEvent event, SceneNode node) {
		CardGameView host = this.gameView;
		if (host == null) return false;
		if (pressedCard == null) return false;
		if (pressedCard != node) return false;

		// A release on the pressed node is consumed even when the game is not ready.
		if (!host.game.ready) return true;

		Object card = host.entityRegistry.getModel(node);
		if (card instanceof CardModel) {
			// any registered listener aborts the drop
			Iterator iterator = host.listeners.iterator();
			if (iterator.hasNext()) {
				androidx.activity.f_2.dropListenerCast(iterator.next());
				throw null;
			}

			State state = host.game.getCurrentRound().currentState;

			CardModel cardModel = (CardModel)card;
			for (GameAction action : (List<GameAction>) state.getActions()) {
				if (action.canPlay(host.currentPlayer, cardModel)) {
					try {
						host.actionDispatcher.performUserAction(action);
						return true;
					} catch (ActionNotAllowedException e) {
						// A refused action is logged and the next matching action is tried.
						Log.w("Action", "Action not allowed");
					}
				}
			}
		}

		// A release on the pressed node is consumed even when no action was played.
		return true;
	}

	@Override
	public final boolean onTouchMove(MotionEvent event, SceneNode node) {
		// The tap handler doesn't do drag and drop
		return false;
	}
}
