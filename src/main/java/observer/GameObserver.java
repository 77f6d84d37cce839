package observer;

import app.game.GameAction;
import app.game.Player;
import app.game.Round;
import app.game.State;

import java.util.List;

/**
 * What a game tells its observers (Game.observers). Every method does nothing unless overridden.
 */
public interface GameObserver {
    /** A state was entered; actions are its actions. */
    default void onStateEntered(State state, List actions) {
    }

    default void onStateChanged(State state) {
    }

    /** A round was started. */
    default void onRoundChanged(Round round) {
    }

    /** An action was chosen and starts. */
    default void onActionPerformed(GameAction action) {
    }

    /** The human seat that can act now. */
    default void onCurrentPlayerChanged(Player player) {
    }

    default void onPlayerAfkChanged(Player player, boolean afk) {
    }

    /** A game param changed (key, value). */
    default void onValueChange(String key, String value) {
    }

    default void onGameOver() {
    }

    default void onTimeoutChanged(boolean enabled) {
    }
}
