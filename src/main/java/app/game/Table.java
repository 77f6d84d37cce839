package app.game;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import text.Strings;
import cards.CardModel;
import cards.CardPile;
import game.rules.PlayerState;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Table a l'effigie du joueur actif
 *
 */
public abstract class Table implements Storable {

    // General use
    public final ArrayList<Team> teams;
    public final ArrayList<Player> seats;

    // Card piles
    public final CardPile pioche;
    public final CardPile defausse;

    // Player's card out of game
    public final CardPile offside;

    public boolean clockwise;

    /**
     * Constructor
     */
    public Table() {
        this.teams = new ArrayList<Team>();
        this.seats = new ArrayList<Player>();

        this.pioche = new CardPile();
        this.defausse = new CardPile();
        this.offside = new CardPile();
        // Pile ids come from the places, so they are the same on every device.
        this.pioche.id = 1;
        this.defausse.id = 2;
        this.offside.id = 3;
        this.clockwise = true;
    }

    /**
     * Add a team to the current list
     *
     * @param team
     */
    public final void addTeam(Team team)
    {
        // Seats are built from team members, so a null member is rejected before the team is
        // added.
        if (team.players.contains(null))
            throw new RuntimeException("Team contains a null player");

        teams.add(team);
        rebuildSeats();
    }

    /**
     * Helper to remove/add players to seats
     */
    public final void rebuildSeats()
    {
        // Refreshing player's state
        seats.clear();
        // Player order is team order, then member order within each team. nextSeat and previousSeat
        // follow this order.
        for (Team team : teams)
            seats.addAll(team.players);
        for (Player seat : seats) {
            seat.hand.id = 10 + 2 * seat.position;
            if (seat instanceof PlayerState)
                ((PlayerState) seat).cards.id = 11 + 2 * seat.position;
        }
    }

    @Override
    public final void save(PrefsWriter writer)
    {
        writer.context = "teams";
        writer.writeObject(teams);

        writer.context = "pioche";
        writer.writeObject(pioche);

        writer.context = "defausse";
        writer.writeObject(defausse);

        writer.context = "offside";
        writer.writeObject(offside);

        writer.context = "clockwise";
        writer.writeObject(clockwise);
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        // Teams are rebuilt from the stored nodes. Each new Team starts with id 0 and takes its
        // real id from its node.
        teams.clear();
        seats.clear();

        // Re-creating teams
        for (PrefNode teamNode : node.children("teams")) {
            Team team = new Team(0);
            teamNode.readRoot(team);
            addTeam(team);
        }

        // Restore direction
        clockwise = (Boolean) node.get("clockwise");
        rebuildSeats();

        // Pioche
        pioche.cards.clear();
        node.readValue(pioche, "pioche");

        // Defausse
        defausse.cards.clear();
        node.readValue(defausse, "defausse");

        // Hors jeu
        offside.cards.clear();
        node.readValue(offside, "offside");

        return false;
    }

    /**
     * Reconstruct teams from config
     *
     * @param config
     * @param factory
     */
    public final void configure(TableConfig config, GameFactory factory)
    {
        if (config == null)
            throw new RuntimeException("TableConfig can't be null");

        // When configuring for the first time
        if (teams.size() == 0) {
            int totalSlot = 0;
            for (TeamSlots slots : config.teams) {
                Team team = new Team(teams.size());

                for (int i = 0; i < slots.slots.size(); i++) {
                    team.setPlayer(i, new PlayerState(totalSlot, new PlayerProfile(0, PlayerType.BOT)));
                    totalSlot++;
                }

                addTeam(team);
            }
        }

        // Replacing player's profiles
        int ti = 0;
        for (Team team : teams) {
            int pi = 0;

            // Applying players to slots
            for (Player pState : team.players) {
                // A null profile, from an empty or out-of-range slot, gets a fresh BOT profile
                // with id 0.
                PlayerProfile profile = config.getPlayerAt(ti, pi);

                if (profile != null) pState.controller = profile;
                else pState.controller = new PlayerProfile(0, PlayerType.BOT);
                pi++;
            }

            ti++;
        }

        // Make sure we rebuild seat list
        rebuildSeats();
    }

    /**
     * @return count
     */
    public final int getSeatCount() {
        return this.seats.size();
    }

    /**
     * @param id
     *
     * @return card or null
     */
    public CardModel findCardById(int id)
    {
        // Search order is hands, then draw pile, then discard. The first match wins, and the
        // offside pile is not searched.
        CardModel card = null;

        for (Player seat : this.seats) {
            card = seat.hand.findCardById(id);
            if (card != null) return card;
        }

        card = this.pioche.findCardById(id);
        if (card != null) return card;

        return this.defausse.findCardById(id);
    }

    /**
     * @param name
     *
     * @return card or null
     */
    public CardModel findCardByName(String name)
    {
        CardModel card = null;

        for (Player seat : seats) {
            card = seat.hand.findCardByName(name);
            if (card != null) return card;
        }

        card = this.pioche.findCardByName(name);
        if (card != null) return card;

        return this.defausse.findCardByName(name);
    }

    /**
     * @param id
     *
     * @return ref
     */
    public CardPile findPileById(int id)
    {
        // Checking the draw pile
        if (this.pioche.id == id) {
            // Checks the draw pile, then the discard pile, then the hands. The offside pile is not
            // checked, and null means no match.
            return this.pioche;
        }

        // ..or to the discard pile
        if (this.defausse.id == id) {
            return this.defausse;
        }

        // ..or to another player
        for (Player p : this.seats)
        {
            CardPile hand = p.hand;
            if (hand.id == id) {
                return hand;
            }
        }

        return null;
    }

    /**
     * Finds the seat at the specified position
     *
     * @param index
     *
     * @return seat or null
     */
    public final Player getSeatByIndex(int index)
    {
        // Matches on the stored position, not on the list index.
        for (Player player : seats)
            if (player.position == index) return player;
        return null;
    }

    /**
     * @return seat of first human controlled player
     */
    public final Player getActiveSeat()
    {
        // Returns the first human in seat order, or null if there is none.
        for (Player player : seats)
            if (player.isHuman()) return player;
        return null;
    }

    /**
     * Avoids out of bounds exceptions
     *
     * @param player
     *
     * @return Player
     */
    public final Player nextSeat(Player player)
    {
        int index = seats.indexOf(player);
        // A seat not at this table throws InvalidParameterException.
        if (index < 0) throw new InvalidParameterException();

        // Wraps from the last seat to the first. With 4 seats, index 3 gives 0.
        return seats.get((index + 1) % seats.size());
    }

    /**
     * Finds previous round player for player
     *
     * @param player
     *
     * @return Player
     */
    public final Player previousSeat(Player player)
    {
        int index = seats.indexOf(player);
        if (index < 0) throw new InvalidParameterException();

        // Adding the size first keeps the operand non-negative. With 4 seats, index 0 gives
        // (0+4-1)%4 = 3.
        return seats.get((index + seats.size() - 1) % seats.size());
    }

    /**
     * For diagnostic purpose
     *
     * @return String
     */
    @Override
    public final String toString()
    {
        String result = "Table :\n";

        for (Team t : teams)
            result = Strings.join(result, t.toString());

        result += "   Pioche:" + pioche.toString() + "\n";
        result += "   Defausse:" + defausse.toString() + "\n";
        return result;
    }
}
