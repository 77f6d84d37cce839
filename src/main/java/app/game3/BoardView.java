package app.game3;

import android.graphics.PointF;

import app.animation.InterpolatedTimer;
import app.animation.PositionAnimator;

import cards.CardRef;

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
import app.overlay.RadialMenu;
import app.overlay.RowLayout;
import app.overlay.SceneNode;
import app.overlay.ViewNode;

import app.layout.Tween;

/**
 * Lays out a deck node, a top area for an enlarged hand and a bottom node on top of the rings of
 * the radial menu.
 */
public final class BoardView extends RadialMenu {

	public final ViewNode bottomNode;

	public final ModelCardGroup deckNode;
	public final CardGroup topNode;
	public CardRef selectedCard;
	public float selectedScale;
	public Tween selectedTween;

	public BoardView(final EngineContext world, final PlayerCollection table) {
		super(world, table);
		this.topNode = new CardGroup(world, null);
		// The table needs at least one seat. Seat 0's cards fill the deck node until
		// setFirstPlayer reassigns it.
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
		// The factor grows with the height-to-width ratio and is clamped to between 1 and 2. A
		// ratio of 1.8 gives 1.2, 1.4 or less gives 1, and 3.4 or more gives 2.
		final float min = Math.min(2.0f, Math.max(1.0f, (this.getHeight() / this.getWidth() - 1.0f) / 2.0f + 1.0f - 0.2f));
		return this.getUnitSize() * min * 1.2f;
	}

	// Restores the previously selected hand, then shows the given hand as a wide row in the top area.
	public final void selectCard(final CardRef selectedCard) {
		// The previous hand is restored only if its node is still a ModelCardGroup; otherwise
		// selectedCard and selectedTween keep their old values.
		if (this.selectedCard != null) {
			final SceneNode node = this.world.getNode(this.selectedCard);
			if (node instanceof ModelCardGroup) {
				final ModelCardGroup modelCardGroup = (ModelCardGroup)node;
				modelCardGroup.setLayout(this.selectedTween);
				modelCardGroup.setSize(this.selectedScale, modelCardGroup.getHeight());
				// Layout is recomputed after the restored width so the other nodes take their
				// places again.
				this.onSizeChanged();
				this.selectedCard = null;
				this.selectedTween = null;
			}
		}
		if (selectedCard == null) {
			return;
		}
		ModelCardGroup modelCardGroup2;
		// A node that is not a ModelCardGroup leaves the new selection ignored.
		try {
			modelCardGroup2 = (ModelCardGroup)this.world.getNode(selectedCard);
		}
		catch (final ClassCastException ex) {
			return;
		}
		this.selectedCard = selectedCard;
		// The layout and width are kept so the next call can restore them.
		this.selectedTween = modelCardGroup2.layout;
		this.selectedScale = modelCardGroup2.getWidth();
		final PositionAnimator animState = this.topNode.animState;
		final InterpolatedTimer positionTimer = animState.positionTimer;
		float n;
		// When the top node's position timer is not running, its target offset is used directly.
		// While it runs, a value computed from the current and target offsets and the timer's
		// progress is used.
		if (positionTimer.isRunning()) {
			final float interpolatedValue = positionTimer.getInterpolatedValue();
			final PointF current = animState.current;
			n = k_2.lerp(animState.offsetTarget.x, current.x, interpolatedValue, current.x);
		}
		else {
			n = animState.offsetTarget.x;
		}
		float n2;
		if (positionTimer.isRunning()) {
			final float interpolatedValue2 = positionTimer.getInterpolatedValue();
			final PointF current2 = animState.current;
			n2 = k_2.lerp(animState.offsetTarget.y, current2.y, interpolatedValue2, current2.y);
		}
		else {
			n2 = animState.offsetTarget.y;
		}
		modelCardGroup2.setTargetPosition(n, n2);
		modelCardGroup2.setRotation(0.0f);
		modelCardGroup2.setLayout(new RowLayout());
		// Uses 90% of the board width, the same width as the top node.
		modelCardGroup2.setSize(this.getWidth() * 0.9f, modelCardGroup2.getHeight());
	}

	// Assigns the seats around the table to both rings, starting with the given player.
	public final void setFirstPlayer(final Player entry) {
		// Both rings take consecutive seats from nextSeat, starting at entry, one seat per ring
		// element.
		this.toEntry = entry;
		Player seat = entry;
		final Table table = this.table;
		for (final CardGroup cardGroup : this.innerRing) {
			cardGroup.player = seat;
			cardGroup.setModel(seat.hand);
			seat = table.nextSeat(seat);
		}
		Player seat2 = entry;
		final Iterator<PlayerMarkerNode> iterator2 = this.outerRing.iterator();
		while (iterator2.hasNext()) {
			final PlayerMarkerNode markerNode = iterator2.next();
			markerNode.player = seat2;
			markerNode.setModel(seat2);
			seat2 = table.nextSeat(seat2);
		}
		// entry must also be a PlayerState, or this cast throws ClassCastException.
		final PlayerState deckNode = (PlayerState)entry;
		this.deckNode.player = deckNode;
		this.deckNode.setModel(deckNode.cards);
	}

	@Override
	public final void onSizeChanged() {
		super.onSizeChanged();
		final float cardWidth = this.getUnitSize();
		final float n = this.getUnitSize() * 0.7f;
		this.getWidth();
		this.getHeight();
		this.getWidth();
		this.getHeight();
		// The top node sits at 15% of the height, e.g. 150 for a height of 1000.
		final float topNode = this.getHeight() / 2.0f * 0.3f;
		this.topNode.setTargetPosition(0.0f, topNode);
		this.topNode.setSize(this.getWidth() * 0.9f, cardWidth);
		// The deck offset is 5% of the height in landscape and 10% in portrait.
		final float n2 = this.getHeight() * (this.getWidth() > this.getHeight() ? 0.05f : 0.1f);
		this.deckNode.setTargetPosition(0.0f, n2);
		this.deckNode.setSize(n * 2.0f, cardWidth);
		final float n3 = cardWidth / 1.5f;
		// The bottom strip is two thirds of a card high. With a height of 1000 and a unit of 120
		// it is 80 high at offset 500 − 120 − 40 = 340.
		final float n4 = this.getHeight() / 2.0f - cardWidth - n3 / 2.0f;
		this.bottomNode.setTargetPosition(0.0f, n4);
		this.bottomNode.setSize(this.getWidth(), n3);
	}
}
