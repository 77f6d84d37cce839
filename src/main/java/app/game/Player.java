/*
 * A seat at the table: its position, an empty hand pile made per player, a team and the
 * controlling profile. isHuman and toString both read the controller's type, so they need a
 * non-null controller.
 */
package app.game;

import cards.CardPile;

import app.prefs.Storable;

public abstract class Player implements Storable {

    public int position;

    public final CardPile hand;

    public Team team;
    public PlayerProfile controller;

    public Player(int position, PlayerProfile controller) {
        this.position = position;
        this.hand = new CardPile();
        this.controller = controller;
    }

    public final boolean isHuman() {
        return controller.getType() == PlayerType.HUMAN;
    }

    public final PlayerProfile getController() {
        return controller;
    }

    @Override
    public final String toString() {
        return "   Pos " + position + " " + controller.getType() + " Hand :" + hand.toString();
    }
}
