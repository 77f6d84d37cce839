package modes;

import app.errors.ActionNotAllowedException;
import app.game.Game;
import app.game.GameAction;
import app.game.Player;
import app.game.State;

/**
 * How a game is played on this device: the game screen hands the mode its life cycle and every
 * action (a tap, a drag, a bot's or a timeout's choice); the mode plays them on the game's
 * current state. The Internet mode (OnlineGameMode) also sends them to the room.
 */
public abstract class GameMode {
    public final Game game;

    public GameMode(Game game) {
        this.game = game;
    }

    /** Starts or continues the round. */
    public void onResume() {
        game.play();
    }

    /** Pauses: the running action is finished and no action is accepted until onResume. */
    public void onPause() {
        game.resetRound();
    }

    /** The screen is closed for good. */
    public void onExit() {
    }

    /** The player leaves the game. */
    public void leaveGame() {
    }

    /** Answers a request to take a player's seat (Internet games). */
    public void choosePlayer(Player player, boolean accepted) {
    }

    /** A seat did not act in time (Internet games). */
    public void setTimedOut(Player player, boolean timedOut) {
    }

    /** The name shown for the game (the room's in Internet games). */
    public String getDisplayName() {
        return "";
    }

    /** The animation level, 1 (full) to 5 (fastest). */
    public int getEffectsLevel() {
        return 1;
    }

    /** Plays the action on the current state; an action that is not offered there throws. */
    public boolean performAction(GameAction action) throws ActionNotAllowedException {
        State state = game.getCurrentRound().getCurrentState();
        return state.performAction(action);
    }

    /** An action the player of this device chose. */
    public boolean performUserAction(GameAction action) throws ActionNotAllowedException {
        return performAction(action);
    }
}
