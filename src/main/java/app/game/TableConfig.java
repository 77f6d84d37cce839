/*
 * Seating plan for a table: a list of player profiles and, for each team, the profile in each slot
 * (TeamSlots), which Table.configure reads through getPlayerAt. load merges saved profiles into
 * existing instances by id and then resolves each saved slot id to a profile. setLocalPlayer and
 * placePlayer edit the plan in place.
 */
package app.game;

import json.JsonException;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import java.util.ArrayList;

/**
 * Teams configuration to be used for Table object
 *
 */
public final class TableConfig implements Storable {

    /**
     * Slots hold references to these profiles, matched to the saved ids during load.
     */
    public final ArrayList<PlayerProfile> players;
    public final ArrayList<TeamSlots> teams;

    /**
     * Constructor
     */
    public TableConfig() {
        this.players = new ArrayList<PlayerProfile>();
        this.teams = new ArrayList<TeamSlots>();
    }

    @Override
    public final void save(PrefsWriter writer)
    {
        writer.context = "players";
        writer.writeObject(players);

        writer.context = "teams";
        writer.writeObject(teams);
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        // Recreate players, reusing the known instances
        // To keep references to the local player intact
        ArrayList<PlayerProfile> knownPlayers = new ArrayList<PlayerProfile>(this.players);
        // The copy keeps the old instances available for matching after the live list is cleared.
        this.players.clear();

        for (PrefNode pNode : node.children("players")) {
            PlayerProfile player = null;

            int id = (Integer) pNode.get("id");
            // An earlier instance with the saved id keeps its type and uid and gets only name,
            // ready and afk. Removing it from knownPlayers means it can match at most once, and
            // the break follows right after the removal.
            for (PlayerProfile known : knownPlayers) {
                if (known.id == id) {
                    knownPlayers.remove(known);
                    known.setName((String) pNode.get("name"));
                    known.ready = (Boolean) pNode.get("ready");
                    known.setAfk((Boolean) pNode.get("afk"));

                    player = known;
                    break;
                }
            }

            if (player != null)
                this.players.add(player);
            else {
                // An unknown id becomes a new profile, NETWORK unless the saved entry has a type.
                player = new PlayerProfile((Integer) pNode.get("id"), PlayerType.NETWORK);

                if (pNode.has("type"))
                    player.type = PlayerType.valueOf(com.bumptech.glide.c_2.<String>toStringOrNull(pNode.get("type")));

                player.setUid((String) pNode.get("uid"));
                player.setName((String) pNode.get("name"));
                player.ready = (Boolean) pNode.get("ready");

                this.players.add(player);
            }
        }

        // Re-creating teams and reassigning them
        // accordingly to player registered profiles
        // ...clear before in case
        for (TeamSlots team : this.teams)
            for (int i = 0; i < team.slots.size(); i++)
                team.slots.set(i, null);

        // Saved team i fills this.teams at index i, adding a TeamSlots when the list is too short;
        // teams beyond the saved count keep every slot null.
        int i = 0;
        for (PrefNode tNode : node.children("teams")) {
            if (this.teams.size() <= i)
                this.teams.add(new TeamSlots());

            TeamSlots myTeam = this.teams.get(i);
            int p = 0;

            // Restoring seats
            for (PrefNode pNode : tNode.children(""))
            {
                // Getting associated player
                int id = 0;

                Object key = null;
                try {
                    // plainValue may throw JsonException; the stack trace is printed and the slot
                    // is treated as empty.
                    key = pNode.node.plainValue();
                } catch (JsonException e) {
                    e.printStackTrace();
                    key = null;
                }

                PlayerProfile player = null;
                // A null or empty slot value, or an id with no matching profile, leaves the slot
                // null.
                if (key != null && !key.toString().isEmpty()) {
                    id = (Integer) key;

                    for (PlayerProfile profile : this.players)
                        if (profile.id == id) {
                            player = profile;
                            break;
                        }
                }

                // Growing the slot list up to the seat
                while (myTeam.slots.size() <= p)
                    myTeam.slots.add(null);
                // Slots past the saved count keep the null set above; the list is never shrunk.
                myTeam.slots.set(p, player);
                p++;
            }

            i++;
        }

        return true;
    }

    /**
     * @param teamId
     * @param slotId
     * @return PlayerProfile
     */
    public final PlayerProfile getPlayerAt(int teamId, int slotId) {
        // Out-of-range indices give null, which Table.configure replaces with a bot profile.
        if (teamId < 0 || teamId >= this.teams.size()) return null;

        TeamSlots team = this.teams.get(teamId);
        if (slotId < 0 || slotId >= team.slots.size()) return null;

        return team.slots.get(slotId);
    }

    /**
     * @return slots count
     */
    public final int countSlots()
    {
        // Counts slots, empty ones included.
        int total = 0;

        for (TeamSlots team : this.teams)
            total += team.slots.size();

        return  total;
    }

    /**
     * Changing local player state
     * Updates team/players accordingly
     *
     * @param local
     */
    public final void setLocalPlayer(PlayerProfile local)
    {
        // Only a human profile can be the local player
        if (local.getType() != PlayerType.HUMAN)
            throw new RuntimeException("Local player must have HUMAN profile type");

        // Step 1 : Updating player's context in player table
        for (PlayerProfile player : this.players) {
            // The local instance replaces the profile with its id and moves to the end of the
            // list.
            if (player.id == local.id) {
                this.players.remove(player);
                this.players.add(local);
                break;
            }
        }

        // Step 2 : Replacing the player in squad
        for (TeamSlots team : this.teams) {
            for (int i = 0; i < team.slots.size(); i++) {
                PlayerProfile player = team.slots.get(i);

                // Because of the break, only the first slot with this id in each team is replaced.
                if (player == null || player.id != local.id) continue;
                team.slots.set(i, local);
                break;
            }
        }
    }

    /**
     * Player seat changes
     *
     * @param teamId
     * @param slotId
     * @param player
     */
    public final void placePlayer(int teamId, int slotId, PlayerProfile player)
    {
        // Out-of-range indices change nothing, not even the players list.
        if (teamId < 0 || teamId >= teams.size()) return;
        TeamSlots team = teams.get(teamId);
        if (slotId < 0 || slotId >= team.slots.size()) return;
        team.slots.set(slotId, player);

        if (!players.contains(player))
            players.add(player);
    }
}
