/*
 * Picks and performs the next automatic move, or in mode 0 only redraws the view. In mode 1 it
 * first clears the view's pending update so later state changes can post a new task. It then
 * performs the first card action of the current state. If there is none, it goes through the seats
 * and lets the action chooser play for bot or away seats.
 */
package app.drag;

import app.errors.ActionNotAllowedException;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.Player;
import app.game.PlayerType;
import app.game.State;
import app.game.Table;
import game.rules.ActionChooser;

import java.util.ArrayList;
import java.util.List;

public final class AutoMoveTask implements Runnable {
    public final int mode;
    public final CardGameView view;
    public AutoMoveTask(CardGameView view, int mode) {
		this.mode = mode;
		this.view = view;
	}
    
    @Override
    public final void run() {
    	CardGameView target = this.view;
		switch (this.mode) {
		case 0: {
			target.invalidate();
	    	break;
		}
		default: {
			// Clearing this lets the next onStateEntered post a new mode-1 task.
			target.pendingUpdate = null;
			End: {
	        	// The chooser is created lazily and kept on the game for later runs.
	        	if (target.game.actionChooser == null) {
	        		target.game.actionChooser = GameFactory.createActionChooser();
	        	}
	        	
	        	ActionChooser chooser = target.game.actionChooser;
	        	Table table = target.game.getTableState();
	        	
	        	State state = target.game.getCurrentRound().currentState;
	        	for (GameAction action : (List<GameAction>) state.getActions()) {
	        		if (action.isCardAction()) {
	        			try {
	        				target.actionDispatcher.performAction(action);
	        			} catch (ActionNotAllowedException e) {
	        				e.printStackTrace();
	        			}
	        			// Only the first card action is tried, and the task ends even if it was
	        			// refused.
	        			break End;
	        		}
	        	}
	        	
	        	List<Player> seats = table.seats;
	        	// The walk starts at a random seat and wraps around. With 4 seats and a start of
	        	// 2, the order is 2, 3, 0, 1.
	        	int start = (int)(seats.size() * Math.random());
	        	ArrayList<GameAction> applicable = new ArrayList<>();
	        	for (int i = 0; i < seats.size(); ++i) {
	        		Player seat = seats.get((start + i) % seats.size());
	        		if (seat.controller.getType() == PlayerType.BOT || seat.controller.afk) {
	        			// The list is reused, so each seat's candidates replace the previous
	        			// seat's.
	        			applicable.clear();
	        			for (GameAction action : (List<GameAction>) state.getActions()) {
	        				if (action.player == seat) {
	        					applicable.add(action);
	        				}
	        			}
	        			
	        			GameAction next = chooser.chooseAction(applicable);
	        			if (next != null) {
	        				try {
		        				target.actionDispatcher.performAction(next);
		        				break End;
		        			} catch (ActionNotAllowedException e) {
		        				e.printStackTrace();
		        			}
	        			}
	        		}
	        	}
	        }
		}
		}
    }
}
