/*
 * Replaces a pile's card order with a given order. run checks the order and swaps in a new list.
 * apply tells the pile's CardGroup node to refresh from the model.
 */
package app.game.action;

import app.drag.CardGameView;
import app.game.GameAction;
import cards.CardModel;
import cards.CardPile;
import app.overlay.CardGroup;
import app.overlay.SceneNode;

import java.util.ArrayList;
import java.util.List;

public final class ReorderAction extends CardAction {
	public final CardPile zone;
	public final List<CardModel> newOrder;

	public ReorderAction(GameAction context, CardPile zone, ArrayList<CardModel> newOrder) {
		super(context);
		this.zone = zone;
		this.newOrder = newOrder;
	}

	@Override
	public void apply(CardGameView cardGameView) {
		// If the pile has no node, or its node is not a CardGroup, nothing is refreshed.
		SceneNode zoneEntity = cardGameView.entityRegistry.getNode(zone);
		if (zoneEntity != null) {
			if(zoneEntity instanceof CardGroup) {
				((CardGroup)zoneEntity).onModelChanged();
			}
		}
	}
	
	@Override
	public void run() {
		// Chaining runs before the checks, so it still runs if they throw.
		super.run();
		// The order must have the same size as the pile and hold only cards the pile owns. A pile
		// [A,B,C] with order [C,A,B] passes, and anything else throws a RuntimeException.
		if (newOrder.size() != zone.cards.size()) {
			throw new RuntimeException("setOrder didn't give the same cards list.");
		}
		ArrayList<CardModel> ordered = new ArrayList<>();
		for (CardModel card : newOrder) {
			if (!zone.cards.contains(card)) {
				throw new RuntimeException("setOrder gave non-owned cards.");
			}
			ordered.add(card);
		}
		// The swap happens only after every check, so a failed check leaves the pile unchanged.
		// The new list is a fresh ArrayList, not newOrder itself.
		zone.cards = ordered;
	}
}
