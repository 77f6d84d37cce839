/*
 * Ordered group of seats. setPlayer places a PlayerState and points it back to this team, and load
 * rebuilds the players from the saved nodes.
 */
package app.game;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import game.rules.PlayerState;
import java.util.ArrayList;

/**
 * Describes a team of players that play together ...
 *
 */
public final class Team implements Storable {

    public int id;

    /**
     * Players part of this team
     */
    public final ArrayList<Player> players;

    public Team(int id)
    {
        this.id = id;
        this.players = new ArrayList<Player>();
    }

    /**
     * Places the player at the index, padding with empty seats when needed
     *
     * @param index
     * @param state
     */
    public final void setPlayer(int index, PlayerState state)
    {
        // An index inside the list replaces the seat there; a larger index pads with nulls. With
        // size 1 and index 3, two nulls are added and then the state, which lands at index 3.
        if (index >= 0 && index < this.players.size())
            this.players.set(index, state);
        else if (index >= this.players.size()) {
            while (this.players.size() < index)
                this.players.add(null);
            this.players.add(state);
        }

        state.team = this;
    }

    @Override
    public final void save(PrefsWriter writer)
    {
        writer.context = "id";
        writer.writeObject(id);

        writer.context = "players";
        writer.writeObject(players);
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        this.id = (Integer) node.get("id");
        // Clearing first means load replaces the current players rather than appending to them.
        this.players.clear();
        int i = 0;

        // Reserialize players
        for (PrefNode playerNode : node.children("players")) {
            // Each player is built at its list position i with a placeholder bot profile, then
            // readRoot fills it from the node.
            PlayerState player = new PlayerState(i, new PlayerProfile(0, PlayerType.BOT));
            playerNode.readRoot(player);

            this.setPlayer(i, player);
            i++;
        }

        return false;
    }

    /**
     * For diagnostic purpose
     *
     * @return String
     */
    @Override
    public final String toString()
    {
        String result = "   Team :\n";

        for (Player player : players)
            result += "   " + player + "\n";

        return result;
    }

}
