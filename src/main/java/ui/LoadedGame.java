package ui;

import app.game.Round;

import gametypes.GameType;

/**
 * What the scores screen loaded: the game (the live one or one rebuilt from history), its type
 * (null for a game from history) and the round selected by "RoundIndex". The kind is that of the
 * merged holder class (20 for the scores screen).
 */
public final class LoadedGame {

    public final int kind;

    public Object game;
    public GameType gameType;
    public Round round;

    public LoadedGame(int kind, int flags) {
        this.kind = kind;
    }
}
