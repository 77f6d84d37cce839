/*
 * Places the board's extra nodes on top of the rings built by TableBoard: a deck group showing one
 * seat's cards, a top group whose place an enlarged hand takes over, and a bottom view node.
 * onSizeChanged recomputes their positions and sizes from the board's width, height and unit size.
 * selectCard moves one player's hand into the top area and, on the next call, puts back the layout
 * and width it saved. setFirstPlayer hands out the seats to the rings and the deck, starting from
 * a chosen player.
 */
package app.game3;

import android.graphics.PointF;

import app.animation.InterpolatedTimer;
import app.animation.PositionAnimator;

import cards.CardPile;

import app.game.Player;
import app.game.Table;

import app.engine.EngineContext;

import java.util.Iterator;

import kotlinx.coroutines.internal.k_2;

import game.rules.PlayerCollection;
import game.rules.PlayerState;

import app.overlay.CardGroup;
import app.overlay.CircularLayout;
import app.overlay.ModelCardGroup;
import app.overlay.PlayerMarkerNode;
import app.overlay.TableBoard;
import app.overlay.RowLayout;
import app.overlay.SceneNode;
import app.overlay.ViewNode;

import app.layout.CardGroupLayout;

/**
 * Lays out a deck node, a top area for an enlarged hand and a bottom node on top of the rings of
 * the table board.
 */
public final class BoardView extends TableBoard {

	public final ViewNode bottomNode;

	/**
	 * Bound to seat 0's cards until setFirstPlayer rebinds it to the entry player's cards.
	 */
	public final ModelCardGroup deckNode;
	public final CardGroup topNode;
	/**
	 * Hand now shown in the top area, or null; selectedLayout and selectedScale keep that hand's
	 * layout and width from before it was moved.
	 */
	public CardPile selectedCard;
	public float selectedScale;
	public CardGroupLayout selectedLayout;

	/**
	 * Needs at least one seat, seat 0 being a PlayerState, and a first inner-ring group whose
	 * layout is a CircularLayout, or get(0) or a cast throws.
	 */
	public BoardView(final EngineContext world, final PlayerCollection table) {
		super(world, table);
		this.topNode = new CardGroup(world, null);
		final PlayerState firstSeat = (PlayerState)this.table.seats.get(0);
		this.deckNode = new ModelCardGroup(world, firstSeat.cards);
		this.deckNode.player = firstSeat;
		this.deckNode.visibilityMode = 3;
		this.deckNode.highlighted = true;
		this.attachChild(this.deckNode, null, true);
		this.bottomNode = new ViewNode(world);
		this.attachChild(this.bottomNode, null, true);
		((CircularLayout)((CardGroup)this.innerRing.get(0)).layout).packed = true;
	}

	@Override
	public final float getItemHeight() {
		// The factor is (r - 1) / 2 + 0.8 for a height-to-width ratio r, kept between 1 and 2: r =
		// 2 gives 1.3, so 1.56 units; any r up to 1.4, landscape included, gives 1.2 units, and r
		// of 3.4 or more reaches the cap of 2.4 units.
		final float min = Math.min(2.0f, Math.max(1.0f, (this.getHeight() / this.getWidth() - 1.0f) / 2.0f + 1.0f - 0.2f));
		return this.getUnitSize() * min * 1.2f;
	}

	// Restores the previously selected hand, then shows the given hand as a wide row in the top area.
	public final void selectCard(final CardPile selectedCard) {
		// The previous hand is restored only if its node is still a ModelCardGroup; otherwise
		// selectedCard and selectedLayout keep their old values.
		if (this.selectedCard != null) {
			final SceneNode node = this.world.getNode(this.selectedCard);
			if (node instanceof ModelCardGroup) {
				final ModelCardGroup modelCardGroup = (ModelCardGroup)node;
				modelCardGroup.setLayout(this.selectedLayout);
				// Puts back the width saved at selection and keeps the current height;
				// onSizeChanged then lays the board out again.
				modelCardGroup.setSize(this.selectedScale, modelCardGroup.getHeight());
				this.onSizeChanged();
				this.selectedCard = null;
				this.selectedLayout = null;
			}
		}
		if (selectedCard == null) {
			return;
		}
		ModelCardGroup selectedGroup;
		try {
			// If the node is not a ModelCardGroup the cast fails and the call ends without
			// selecting anything new.
			selectedGroup = (ModelCardGroup)this.world.getNode(selectedCard);
		}
		catch (final ClassCastException ex) {
			return;
		}
		// Saves what setLayout and setSize overwrite below, so the next selectCard call can
		// restore them.
		this.selectedCard = selectedCard;
		this.selectedLayout = selectedGroup.layout;
		this.selectedScale = selectedGroup.getWidth();
		final PositionAnimator animState = this.topNode.animState;
		final InterpolatedTimer positionTimer = animState.positionTimer;
		float x;
		// While topNode's position timer runs, x comes from k_2.lerp over topNode's target offset,
		// its current point and the timer's interpolated value; once stopped, the target offset is
		// used as is. y is found the same way.
		if (positionTimer.isRunning()) {
			final float interpolatedValue = positionTimer.getInterpolatedValue();
			final PointF current = animState.current;
			x = k_2.lerp(animState.offsetTarget.x, current.x, interpolatedValue, current.x);
		}
		else {
			x = animState.offsetTarget.x;
		}
		float y;
		if (positionTimer.isRunning()) {
			final float interpolatedValue = positionTimer.getInterpolatedValue();
			final PointF current = animState.current;
			y = k_2.lerp(animState.offsetTarget.y, current.y, interpolatedValue, current.y);
		}
		else {
			y = animState.offsetTarget.y;
		}
		// The hand lies flat in a single row at 90 percent of the board width, the same width
		// onSizeChanged gives the top group.
		selectedGroup.setTargetPosition(x, y);
		selectedGroup.setRotation(0.0f);
		selectedGroup.setLayout(new RowLayout());
		selectedGroup.setSize(this.getWidth() * 0.9f, selectedGroup.getHeight());
	}

	// Assigns the seats around the table to both rings, starting with the given player.
	public final void setFirstPlayer(final Player entry) {
		this.toEntry = entry;
		// Both rings start from entry and advance one seat per node through table.nextSeat, so
		// node 0 of each ring shows entry.
		Player seat = entry;
		final Table table = this.table;
		for (final CardGroup cardGroup : this.innerRing) {
			cardGroup.player = seat;
			cardGroup.setModel(seat.hand);
			seat = table.nextSeat(seat);
		}
		Player markerSeat = entry;
		final Iterator<PlayerMarkerNode> markers = this.outerRing.iterator();
		while (markers.hasNext()) {
			final PlayerMarkerNode markerNode = markers.next();
			markerNode.player = markerSeat;
			markerNode.setModel(markerSeat);
			markerSeat = table.nextSeat(markerSeat);
		}
		// entry must be a PlayerState, or this cast throws ClassCastException.
		final PlayerState entrySeat = (PlayerState)entry;
		this.deckNode.player = entrySeat;
		this.deckNode.setModel(entrySeat.cards);
	}

	@Override
	public final void onSizeChanged() {
		super.onSizeChanged();
		// Example with height 1000, width 600 and unit 150: top group at y 150, 540 by 150; deck
		// at y 100 (10 percent in portrait, 5 in landscape), 210 by 150; bottom node 100 high at y
		// 500 - 150 - 50 = 300, full width.
		final float cardWidth = this.getUnitSize();
		final float deckHalfWidth = this.getUnitSize() * 0.7f;
		final float topY = this.getHeight() / 2.0f * 0.3f;
		this.topNode.setTargetPosition(0.0f, topY);
		this.topNode.setSize(this.getWidth() * 0.9f, cardWidth);
		final float deckY = this.getHeight() * (this.getWidth() > this.getHeight() ? 0.05f : 0.1f);
		this.deckNode.setTargetPosition(0.0f, deckY);
		this.deckNode.setSize(deckHalfWidth * 2.0f, cardWidth);
		final float bottomHeight = cardWidth / 1.5f;
		final float bottomY = this.getHeight() / 2.0f - cardWidth - bottomHeight / 2.0f;
		this.bottomNode.setTargetPosition(0.0f, bottomY);
		this.bottomNode.setSize(this.getWidth(), bottomHeight);
	}
}
