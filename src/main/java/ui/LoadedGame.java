package ui;

import app.game.Game;
import app.game.Round;

import gametypes.GameType;

/**
 * What the scores screen loaded: the game (the live one or one rebuilt from history), its type
 * (null for a game from history) and the round selected by "RoundIndex".
 */
public final class LoadedGame {

    public Game game;
    public GameType gameType;
    public Round round;
}
