package cards;

import app.game.Game;
import app.game.GameFactory;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import java.util.ArrayList;

/**
 * A pile of cards; the last card is the top. The table gives its piles ids from their places, so
 * the ids are the same on every device; load restores the saved id.
 */
public class CardPile implements Storable {
    private static int nextId = 1000;

    public int id;
    public ArrayList<CardModel> cards = new ArrayList<>();

    public CardPile() {
        synchronized (CardPile.class) {
            id = nextId++;
        }
    }

    public int size() {
        return cards.size();
    }

    public CardModel findCardById(int cardId) {
        for (CardModel card : cards)
            if (card.id == cardId)
                return card;
        return null;
    }

    public CardModel findCardByName(String cardName) {
        for (CardModel card : cards)
            if (card.name != null && card.name.equals(cardName))
                return card;
        return null;
    }

    /** Moves this pile's cards into p. */
    public void copyFrom(CardPile p) {
        if (p == this)
            return;
        for (CardModel card : new ArrayList<>(cards))
            card.moveTo(p, -1);
    }

    @Override
    public void save(PrefsWriter writer) {
        writer.context = "id";
        writer.writeObject(id);
        writer.context = "cards";
        writer.writeObject(cards);
    }

    /**
     * The cards come back as the game's packet cards with the saved ids (the packets are loaded
     * first), so every card exists once.
     */
    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        if (node.has("id"))
            id = (Integer) node.get("id");
        for (CardModel card : new ArrayList<>(cards))
            card.location = null;
        cards.clear();
        for (PrefNode cardNode : node.children("cards")) {
            CardModel card = null;
            int cardId = (Integer) cardNode.get("id");
            if (game != null)
                for (CardPacket packet : game.getPackets())
                    for (CardModel c : packet.cards)
                        if (c.id == cardId)
                            card = c;
            if (card == null) {
                card = new CardModel();
                cardNode.readRoot(card);
            }
            card.moveTo(this, -1);
        }
        return true;
    }

    @Override
    public String toString() {
        return cards.toString();
    }
}
