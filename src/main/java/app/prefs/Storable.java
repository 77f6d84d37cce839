package app.prefs;

import app.game.Game;
import app.game.GameFactory;

/**
 * PrefNode.readValue calls load and PrefsWriter.writeStorable calls save.
 */
public interface Storable {
    boolean load(PrefNode read, GameFactory schema, Game context);
    void save(PrefsWriter write);
};
