package listeners;

/**
 * The game observer under the name the game screen implements.
 */
public interface GameListener extends observer.GameObserver {
}
