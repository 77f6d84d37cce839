package modes;

import app.game.Game;

/**
 * A game played on this device only (solo or several players on one device).
 */
public class LocalGameMode extends GameMode {
    public LocalGameMode(Game game) {
        super(game);
    }
}
