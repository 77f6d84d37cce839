/*
 * Round state that lists the players laying down pairs and offers each of them the actions that
 * fit their cards. createActions looks at each player's hand and front pile together. save stores
 * the players as seat positions under "playersMaking", and load turns those positions back into
 * seats of the round's table before the base state loads.
 */
package game.rules;

import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.Round;
import app.game.State;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import cards.CardPile;
import json.JsonException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MakePairsState extends State {
    /**
     * Players still making pairs. The one-player and collection constructors reject null entries,
     * so save and createActions can read each player's fields.
     */
    public final ArrayList playersMakingPair;

    public MakePairsState(Round round) {
        super(round);
        this.playersMakingPair = new ArrayList();
    }

    public MakePairsState(Round round, Player player) {
        super(round);
        ArrayList players = new ArrayList();
        this.playersMakingPair = players;
        players.add(player);
        // The null check runs after the add, so a null player throws before the state is returned.
        if (player == null) {
            throw new RuntimeException("Player can't be null");
        }
    }

    public MakePairsState(Round round, AbstractCollection collection) {
        super(round);
        ArrayList players = new ArrayList();
        this.playersMakingPair = players;
        players.addAll(collection);
        if (players.contains(null)) {
            throw new RuntimeException("playersMakingPair can't contain null player");
        }
    }

    @Override
    public final void save(PrefsWriter prefsWriter) {
        super.save(prefsWriter);
        prefsWriter.context = "playersMaking";
        ArrayList players = this.playersMakingPair;
        ArrayList positions = new ArrayList();
        Iterator it = players.iterator();
        while (it.hasNext()) {
            positions.add(Integer.valueOf(((Player) it.next()).position));
        }
        prefsWriter.writeObject(positions);
    }

    @Override
    public final boolean load(PrefNode prefNode, GameFactory gameFactory, Game game) {
        Player seat;
        ArrayList players = this.playersMakingPair;
        // Cleared first, so a load replaces the list instead of appending to what a constructor
        // put there.
        players.clear();
        Iterator<PrefNode> children = prefNode.children("playersMaking").iterator();
        while (children.hasNext()) {
            PrefNode child = children.next();
            Object value;
            try {
                value = child.node.plainValue();
            } catch (JsonException e) {
                e.printStackTrace();
                value = null;
            }
            int position = (Integer) value;
            seat = this.round.getTable().getSeatByIndex(position);
            // A position that matches no seat stops the load with an exception instead of leaving
            // a gap in the list.
            if (seat == null) {
                throw new RuntimeException(androidx.activity.f_2.concat("Can't find player with id ", position));
            }
            players.add(seat);
        }
        super.load(prefNode, gameFactory, game);
        return false;
    }

    @Override
    public final List createActions() {
        ArrayList actions = new ArrayList();
        Iterator it = this.playersMakingPair.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            PlayerState playerState = (PlayerState) player;
            int size = playerState.hand.size();
            CardPile cardRef = playerState.cards;
            // With one card or none across hand and front, no pair can be made, so
            // MakingPairCompleteAction is the only action offered. Example: hand 1, front 0.
            if (cardRef.size() + size <= 1) {
                actions.add(new MakingPairCompleteAction(this, player));
            } else {
                actions.add(new MakePairAction(this, playerState));
                // A single front card marks a pair in progress, so it can be cancelled instead of
                // completed. Hand 3 with front 1 gives MakePairAction and CancelPairAction. Hand 3
                // with front 0 gives MakePairAction and MakingPairCompleteAction.
                if (cardRef.size() == 1) {
                    actions.add(new CancelPairAction(this, playerState));
                } else {
                    actions.add(new MakingPairCompleteAction(this, player));
                }
            }
        }
        return actions;
    }

    @Override
    public final String getName() {
        return "MakePairs";
    }
}
