/*
 * Game screen that reacts to each new state by resizing the board and clearing any enlarged hand,
 * then, during a card exchange whose first action is a human picking from another player,
 * enlarging the target's hand through BoardView.selectCard. playContinueAction finds the
 * pair-completion action of the player held in currentPlayer and dispatches it.
 */
package app.game3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.drag.CardGameView;

import app.game.GameAction;
import app.game.Player;
import app.game.State;

import fr.selrerex.pouilleux.R;

import java.util.List;

import listener.ClickListener;

import game.rules.PickCardAction;
import game.rules.ExchangeCardState;

public final class ContinueActionView extends CardGameView {

	public static final int DEFAULT_STATE = 0;
	public View actionView;

	/**
	 * Inflates the action layout without a parent and keeps it in actionView; its btnTerminer
	 * button gets a ClickListener built with this view.
	 */
	public ContinueActionView(final Context context) {
		super(context);
		(this.actionView = ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(R.layout.layout_action_continuer, null)).findViewById(R.id.btnTerminer).setOnClickListener(new ClickListener(this, 8));
	}

	// During a card exchange, the hand of the target player is shown enlarged when a human acts.
	@Override
	public final void onStateChanged(final State state) {
		// The board is resized and any enlarged hand put back before the new state is examined, so
		// a selection made for the previous state does not carry over.
		this.postInvalidateOnAnimation();
		this.board.onSizeChanged();
		final BoardView board = this.board;
		board.selectCard(null);
		if (state instanceof ExchangeCardState) {
			final List<GameAction> actions = state.getActions();
			if (actions.size() == 0) {
				return;
			}
			// Only the first action is checked; the acting player and the target are read from it.
			final GameAction gameAction = actions.get(0);
			if (!(gameAction instanceof PickCardAction)) {
				return;
			}
			final Player player = gameAction.player;
			final Player target = ((PickCardAction)gameAction).target;
			if (player.isHuman()) {
				board.selectCard(target.hand);
			}
		}
	}

	@Override
	public final void onValueChange(final String key, final String value) {
	}

	/**
	 * The "Terminer" button: plays the continue action (MakingPairComplete) of the player at the
	 * bottom of the board in the current state, if there is one.
	 */
	public final void playContinueAction() {
		// Does nothing until a game with a current round is set.
		if (game == null || game.getCurrentRound() == null) {
			return;
		}
		for (final GameAction action : (List<GameAction>) game.getCurrentRound().currentState.getActions()) {
			// Matches the exact class, so subclasses do not count; the loop ends at the first
			// match even when the dispatcher rejects the action and only a warning is logged.
			if (action.getClass().equals(game.rules.MakingPairCompleteAction.class) && action.player == currentPlayer) {
				try {
					actionDispatcher.performUserAction(action);
				} catch (final app.errors.ActionNotAllowedException e) {
					android.util.Log.w("Action", "Action not allowed");
				}
				return;
			}
		}
	}
}
