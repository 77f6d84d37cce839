/*
 * Player that also owns a front pile of cards beside the hand. It saves and loads position, hand,
 * profile and front under fixed keys.
 */
package game.rules;

import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.PlayerProfile;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import cards.CardPile;

public final class PlayerState extends Player {

    /**
     * The front pile, saved under "front". Other rule classes count it together with the hand when
     * deciding whether a player still has cards.
     */
    public final CardPile cards = new CardPile();

    public PlayerState(int i, PlayerProfile playerProfile) {
        super(i, playerProfile);
    }

    @Override
    public final void save(PrefsWriter prefsWriter) {
        prefsWriter.context = "pos";
        prefsWriter.writeObject(this.position);
        prefsWriter.context = "hand";
        CardPile hand = this.hand;
        prefsWriter.writeObject(hand);
        prefsWriter.context = "profile";
        prefsWriter.writeObject(this.controller);
        prefsWriter.context = "front";
        prefsWriter.writeObject(this.cards);
    }

    @Override
    public final boolean load(PrefNode prefNode, GameFactory gameFactory, Game game) {
        // Each key read here must match one written by save, or the value will not be found.
        this.position = (Integer) prefNode.get("pos");
        CardPile hand = this.hand;
        prefNode.readValue(hand, "hand");
        prefNode.readValue(this.controller, "profile");
        CardPile cardRef = this.cards;
        prefNode.readValue(cardRef, "front");
        return true;
    }
}
