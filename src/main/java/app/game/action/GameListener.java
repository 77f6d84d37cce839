package app.game.action;

/**
 * The game observer under the name the card view implements.
 */
public interface GameListener extends observer.GameObserver {
}
