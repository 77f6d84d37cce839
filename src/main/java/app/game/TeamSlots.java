/*
 * Team slot list of player profiles, with null for an empty slot; it saves only profile ids and
 * leaves rebuilding to TableConfig.load, which resolves those ids.
 */
package app.game;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import java.util.ArrayList;

/**
 * Placeholder unserialized data from TableConfig
 * Will use Player table's to reconstruct things
 *
 */
public final class TeamSlots implements Storable {

    public final ArrayList<PlayerProfile> slots;

    /**
     * Constructor
     */
    public TeamSlots() {
        this.slots = new ArrayList<PlayerProfile>();
    }

    @Override
    public final void save(PrefsWriter writer)
    {
        // A null slot is written as null so positions survive; slots [A, null], where A has id 4,
        // save as [4, null].
        ArrayList<Object> keys = new ArrayList<Object>();

        for (PlayerProfile player : this.slots)
        {
            if (player != null)
                keys.add(player.id);
            else
                keys.add(null);
        }

        writer.writeObject(keys);
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game) { return false; } // Override from TableConfig

    /**
     * @param size Team's size
     */
    public TeamSlots(int size)
    {
        this.slots = new ArrayList<PlayerProfile>(size);

        // Pre-fills size empty slots; a size of 3 gives [null, null, null].
        for (int i = 1; i <= size; i++)
            this.slots.add(null);
    }

}
