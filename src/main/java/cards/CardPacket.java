package cards;

import app.game.Game;
import app.game.GameFactory;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import java.util.ArrayList;

/**
 * A packet of cards (the deck): type 2 holds the 52 cards, type 1 the 32 cards from 7 to king and
 * the aces. A card's id is 13 * suit index + value, the same for every packet of a type.
 */
public class CardPacket implements Storable {
    public int type;
    public final ArrayList<CardModel> cards = new ArrayList<>();

    public CardPacket() {
    }

    public CardPacket(int type) {
        this.type = type;
        for (int s = 0; s < CardModel.SUITS.length(); s++)
            for (int value = 1; value <= 13; value++)
                if (type != 1 || value == 1 || value >= 7)
                    cards.add(new CardModel(13 * s + value, value, CardModel.SUITS.charAt(s)));
    }

    /** Puts every card of the packet into pile. */
    public void bindPile(CardPile pile) {
        for (CardModel card : cards)
            card.moveTo(pile, -1);
    }

    @Override
    public void save(PrefsWriter writer) {
        writer.context = "type";
        writer.writeObject(type);
        writer.context = "cards";
        writer.writeObject(cards);
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        type = (Integer) node.get("type");
        cards.clear();
        for (PrefNode cardNode : node.children("cards")) {
            CardModel card = new CardModel();
            cardNode.readRoot(card);
            cards.add(card);
        }
        return true;
    }
}
