/*
 * A game action in which one player plays one of several allowed cards onto one of several allowed
 * piles. canPlay and canPlayOn check a proposed move against sourceCards and destinations. When
 * the move is accepted they record it in playedCard, playedDestination and playedPos, and
 * copyStateFrom copies only that recorded move. save writes the candidate lists and the move,
 * storing piles by id, and load resolves those ids through the table, so the table must already
 * hold the cards and piles. isSameAs compares class, player and candidate sets, not the recorded
 * move.
 */
package app.game;

import cards.CardModel;
import cards.CardPile;

import json.JsonException;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import java.util.ArrayList;

public abstract class CardPlayAction extends GameAction {

    /**
     * Cards the player may play; canPlay and canPlayOn reject any card not in this list.
     */
    public final ArrayList<CardModel> sourceCards;
    /**
     * Piles a card may go to; canPlay needs exactly one entry here.
     */
    public final ArrayList<CardPile> destinations;
    /**
     * When true, canPlayOn also accepts a card dropped back onto the pile it currently sits in,
     * even if that pile is not in destinations.
     */
    public boolean sameDestination;

    /**
     * Move chosen by the last accepted canPlay or canPlayOn; null until one is accepted.
     */
    public CardModel playedCard;
    public CardPile playedDestination;
    /**
     * Target index in the pile; -1 means no index was given, set by canPlay and used as the load
     * default.
     */
    public int playedPos;

    public CardPlayAction(State owner, Player player) {
        super(owner, player);
        this.sourceCards = new ArrayList<>();
        this.destinations = new ArrayList<>();
        sameDestination = false;
    }

    @Override
    public void save(PrefsWriter writer) {
        super.save(writer);
        writer.context = "sources";
        writer.writeObject(this.sourceCards);
        writer.context = "destinations";
        // Piles are saved as their ids, and load turns them back into piles with findPileById.
        ArrayList<Integer> list = new ArrayList();
        for (CardPile c : destinations)
            list.add(c.id);
        writer.writeObject(list);
        writer.context = "sameDestination";
        writer.writeObject(this.sameDestination);
        // playedCard and playedDestination are written only when set, which is why load checks
        // node.has before reading them.
        if (playedCard != null) {
            writer.context = "playedCard";
            writer.writeObject(this.playedCard);
        }
        if (playedDestination != null) {
            writer.context = "playedDestination";
            writer.writeObject(this.playedDestination.id);
        }
        // playedPos is written even when no move has been chosen.
        writer.context = "playedPos";
        writer.writeObject(this.playedPos);
    }

    @Override
    public void copyStateFrom(GameAction a) {
        // Only the chosen move is copied; the candidate lists and sameDestination keep their own
        // values.
        CardPlayAction s = (CardPlayAction) a;
        this.playedCard = s.playedCard;
        this.playedDestination = s.playedDestination;
        this.playedPos = s.playedPos;
    }

    @Override
    public boolean isSameAs(GameAction other) {
        if (!super.isSameAs(other))
            return false;

        // super.isSameAs has already required both objects to be of the same class, so this cast
        // holds.
        CardPlayAction action = (CardPlayAction) other;
        if (this.sourceCards.size() != action.sourceCards.size())
            return false;

        if (this.destinations.size() != action.destinations.size())
            return false;

        if (sameDestination != action.sameDestination)
            return false;

        // Each card of this action must match some card of the other, using CardModel.matches;
        // working on a copy keeps sourceCards intact. Example: {A,B} against {A,C}: A is found and
        // removed, B is not found, the loop breaks with one card left, so the result is false.
        ArrayList<CardModel> toFind = new ArrayList<>(sourceCards);
        while(toFind.size() > 0) {
            boolean found = false;
            CardModel model = toFind.get(0);
            for(CardModel card : action.sourceCards)
                if (model.matches(card)) {
                    found = true;
                    break;
                }
            if (!found)
                break;
            toFind.remove(0);
        }
        if (toFind.size() > 0)
            return false;

        // Same check for piles, using equals instead of matches.
        ArrayList<CardPile> pilesToFind = new ArrayList<>(destinations);
        while(pilesToFind.size() > 0) {
            boolean found = false;
            CardPile pile = pilesToFind.get(0);
            for(CardPile candidate : action.destinations)
                if (pile.equals(candidate)) {
                    found = true;
                    break;
                }
            if (!found)
                break;
            pilesToFind.remove(0);
        }
        if (pilesToFind.size() > 0)
            return false;

        return true;
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        // Clearing first makes load replace the lists rather than append to them.
        this.sourceCards.clear();
        for (PrefNode n : node.children("sources")) {
            // name is read only to build the error message below.
            int id = (Integer) n.get("id");
            String name = com.bumptech.glide.c_2.toStringOrNull(n.get("v"));
            // Cards are looked up by id on the current table; an id that is not there aborts the
            // load with an exception.
            CardModel card = getTable().findCardById(id);
            if (card != null)
                sourceCards.add(card);
            else
                throw new RuntimeException(androidx.activity.f_2.concat("Card not found ", name));
        }
        destinations.clear();
        for (PrefNode n : node.children("destinations")) {
            Object value;
            try {
                // Each destination child holds a bare pile id, read as its plain value.
                value = n.node.plainValue();
            } catch (JsonException e) {
                e.printStackTrace();
                value = null;
            }
            int id = (Integer) value;
            CardPile pile = getTable().findPileById(id);
            if (pile != null)
                destinations.add(pile);
            else
                throw new RuntimeException(androidx.activity.f_2.concat("CardStack not found ", id));
        }
        // Read unconditionally because save always writes this key.
        sameDestination = (Boolean) node.get("sameDestination");
        if (node.has("playedCard")) {
            // playedCard was saved as a whole card, so its id sits in a child node, while
            // playedDestination was saved as a bare id; a lookup miss here leaves the field null
            // instead of throwing.
            int id = (Integer) node.child("playedCard").get("id");
            playedCard = getTable().findCardById(id);
        }
        if (node.has("playedDestination")) {
            int id = (Integer) node.get("playedDestination");
            playedDestination = getTable().findPileById(id);
        }
        playedPos = -1;
        if (node.has("playedPos")) {
            playedPos = (Integer) node.get("playedPos");
        }
        // The base load restores the player and supplies the return value.
        return super.load(node, factory, game);
    }

    @Override
    public boolean canPlay(Player player, CardModel c) {
        // One-tap play: accepted only when there is exactly one destination, so the target is
        // unambiguous and no position is recorded.
        if (this.player == player && destinations.size() == 1 && sourceCards.contains(c)) {
            CardPile dest = destinations.get(0);
            playedCard = c;
            playedDestination = dest;
            playedPos = -1;
            return true;
        }
        return false;
    }

    @Override
    public boolean canPlayOn(Player player, CardModel c, CardPile destination, int toIndex) {
        if (this.player == player && sourceCards.contains(c)) {
            // A null destination accepts any allowed card of this player without recording a move,
            // so the played fields keep their earlier values.
            if (destination == null)
                return true;
            // With sameDestination a card may also be dropped back on its own stack
            boolean move = (sameDestination && destination == c.location);
            // Example: with sameDestination true, a card on pile P that is not in destinations,
            // dropped on P at index 2, is accepted and records P and 2.
            if (destinations.contains(destination) || move) {
                playedCard = c;
                playedDestination = destination;
                playedPos = toIndex;
                return true;
            }
        }
        return false;
    }
}
