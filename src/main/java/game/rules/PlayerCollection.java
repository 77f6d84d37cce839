package game.rules;

import app.game.Player;
import app.game.Table;
import cards.CardModel;
import cards.CardPile;
import java.util.ArrayList;

public final class PlayerCollection extends Table {
    /**
     * Each seat's cards is searched first, in seat order, before the table's own lookup. The first
     * hit wins.
     */
    @Override
    public final CardModel findPileById(int i) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile cardRef = ((PlayerState) player).cards;
            CardModel models = cardRef.findCardById(i);
            if (models != null) {
                return models;
            }
        }
        return super.findPileById(i);
    }

    @Override
    public final CardModel findPileByName(String str) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile cardRef = ((PlayerState) player).cards;
            CardModel models = cardRef.findCardByName(str);
            if (models != null) {
                return models;
            }
        }
        return super.findPileByName(str);
    }

    /**
     * This matches the cards stack itself by id, not the piles inside it.
     */
    @Override
    public final CardPile findStackById(int i) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile cardRef = ((PlayerState) player).cards;
            if (cardRef.id == i) {
                return cardRef;
            }
        }
        return super.findStackById(i);
    }
}
