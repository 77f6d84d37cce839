/*
 * Table whose card and pile lookups search each seat's front pile first, in seat order, and fall
 * back to the base table search only when none matches. Every seat must be a PlayerState, because
 * each seat is cast to reach its front pile.
 */
package game.rules;

import app.game.Player;
import app.game.Table;
import cards.CardModel;
import cards.CardPile;
import java.util.ArrayList;

public final class PlayerCollection extends Table {
    @Override
    public final CardModel findCardById(int id) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile front = ((PlayerState) player).cards;
            CardModel card = front.findCardById(id);
            if (card != null) {
                return card;
            }
        }
        return super.findCardById(id);
    }

    @Override
    public final CardModel findCardByName(String name) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile front = ((PlayerState) player).cards;
            CardModel card = front.findCardByName(name);
            if (card != null) {
                return card;
            }
        }
        return super.findCardByName(name);
    }

    @Override
    public final CardPile findPileById(int id) {
        for (Player player : (ArrayList<Player>) this.seats) {
            CardPile front = ((PlayerState) player).cards;
            // Piles are matched by id alone, so a front pile wins over any base-table pile that
            // shares its id.
            if (front.id == id) {
                return front;
            }
        }
        return super.findPileById(id);
    }
}
