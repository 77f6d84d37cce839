/*
 * A seat controller's profile (id, kind, uid, name, ready and away flags) that persists through
 * the Storable pair: save writes six keyed values and load reads the same keys back into this
 * instance. getType reports a network profile that is not yet ready as a bot.
 */
package app.game;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

/**
 * Represents one human, robot or networked entity,
 * might control zero or several seats on the table
 *
 */
public final class PlayerProfile implements Storable {

    public int id;
    public PlayerType type;
    public String uid;
    public String name;
    public boolean ready;
    public boolean afk;

    /**
     * uid stays null until setUid or load sets it.
     */
    public PlayerProfile(int id, PlayerType type) {
        super();
        this.id = id;
        this.type = type;
        this.ready = false;
        this.name = "";
        this.afk = false;
    }

    public final void setAfk(boolean afk) {
        this.afk = afk;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @param uid the uid to set
     */
    public final void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Handy function to get the real display profile depending
     * on network use
     *
     * @return PlayerType
     */
    public final PlayerType getType() {
        // A NETWORK profile shows as NETWORK only once ready is true; while ready is false it is
        // reported as BOT. Every other type is returned unchanged.
        if (type == PlayerType.NETWORK)
            return (ready) ? PlayerType.NETWORK : PlayerType.BOT;

        return type;
    }

    @Override
    public final void save(PrefsWriter writer)
    {
        writer.context = "id";
        writer.writeObject(id);

        writer.context = "type";
        writer.writeObject(type);

        writer.context = "name";
        writer.writeObject(name);

        writer.context = "uid";
        writer.writeObject(uid);

        writer.context = "ready";
        writer.writeObject(ready);

        writer.context = "afk";
        writer.writeObject(afk);
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        id = (int) node.get("id");
        // The type is stored by enum name; Enum.valueOf throws IllegalArgumentException for a name
        // that is not a PlayerType constant.
        type = PlayerType.valueOf(node.get("type").toString());

        name = (String) node.get("name");
        uid = (String) node.get("uid");

        ready = (boolean) node.get("ready");
        afk = (boolean) node.get("afk");

        return true;
    }
}
