package cards;

import app.game.Game;
import app.game.GameFactory;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

/**
 * One card: value 1 (ace) to 13 (king), 0 for a joker; suit one of "SHDC" (spades, hearts,
 * diamonds, clubs, see text.TextBuilder.indexOf). The id is the same on every device and after a
 * load; location is the pile that holds the card.
 */
public class CardModel implements Storable {
    public static final String SUITS = "SHDC";

    public int id;
    public int value;
    public char suit;
    public String name;
    public CardPile location;

    public CardModel() {
    }

    public CardModel(int id, int value, char suit) {
        this.id = id;
        this.value = value;
        this.suit = suit;
        this.name = String.valueOf(suit) + value;
    }

    /** True for a red card (hearts or diamonds). */
    public boolean isRed() {
        return suit == 'H' || suit == 'D';
    }

    /** Leaves its pile and goes into dst at index (-1 for the end, the top). */
    public void moveTo(CardPile dst, int index) {
        if (location != null)
            location.cards.remove(this);
        if (index < 0 || index > dst.cards.size())
            dst.cards.add(this);
        else
            dst.cards.add(index, this);
        location = dst;
    }

    public boolean matches(CardModel other) {
        return other != null && other.id == id;
    }

    @Override
    public void save(PrefsWriter writer) {
        writer.context = "id";
        writer.writeObject(id);
        writer.context = "v";
        writer.writeObject(name);
        writer.context = "value";
        writer.writeObject(value);
        writer.context = "suit";
        writer.writeObject(String.valueOf(suit));
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        id = (Integer) node.get("id");
        name = (String) node.get("v");
        value = (Integer) node.get("value");
        suit = ((String) node.get("suit")).charAt(0);
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
