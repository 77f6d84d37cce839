/*
 * Hosts the card board: it draws it, routes touches to its handlers and reacts to game events.
 * When a state is entered it highlights the players who can act, arms each player's turn timer and
 * posts a delayed AutoMoveTask to play automatic moves. Each frame, onDraw advances those timers
 * and fires expired ones through the action chooser, then draws the board and keeps redrawing
 * while tweens or timers run. moveCard reparents a card node with an animation whose durations,
 * like those of AnimationTask, are scaled by getAnimationSpeed. Board, game, appOptions and
 * actionDispatcher must be set before these paths run.
 */
package app.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TurnTimers;

import app.ads.internal.Packet;
import app.animation.PositionAnimator;
import app.cards.render.CardRenderer;
import app.engine.EngineContext;
import app.errors.ActionNotAllowedException;
import app.game.CardPlayAction;
import app.game.Game;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.Player;
import app.game.Round;
import app.game.State;
import app.game.action.CardAction;
import app.game.action.GameListener;
import app.game.action.MoveCardsAction;
import app.game3.BoardView;
import app.game3.ContinueActionView;
import app.game.action.ActionListener;
import modes.GameMode;
import cards.CardModel;
import cards.CardPile;
import app.overlay.CardGroup;
import app.overlay.CardNode;
import app.overlay.PlayerMarkerNode;
import app.overlay.TableBoard;
import app.overlay.SceneNode;
import settings.GameSettings;
import app.sound.SoundPlayer;
import game.rules.MakingPairCompleteAction;

import java.util.ArrayList;
import java.util.List;

public abstract class CardGameView extends ViewGroup implements View.OnTouchListener, GameListener, ActionListener {
	/**
	 * Maps models to scene nodes and back, used by moveCard and the touch handlers.
	 */
	public EngineContext entityRegistry;
	public BoardView board;
	public Game game;
	public GameSettings appOptions;
	/**
	 * Created on the constructing thread, so every posted task runs on that thread's looper.
	 */
	public Handler handler = new Handler();
	public CardRenderer renderer;
	/**
	 * A mode-0 AutoMoveTask that only redraws, registered with the renderer's listeners.
	 */
	public AutoMoveTask invalidator;
	public final PointF touchPoint = new PointF();
	public boolean highlightDropDestinations;
	public ArrayList<DragListener> touchHandlers;
	public TurnTimers timeoutTracker;
	
	public ArrayList listeners = new ArrayList<>();
	public Player currentPlayer;
	/** The player seated at the bottom of the board (set by the game screen). */
	public Player viewPlayer;

	/**
	 * Non-null while a mode-1 AutoMoveTask is posted; it blocks a second post and is cleared when
	 * the task runs.
	 */
	public Runnable pendingUpdate;
    public SoundPlayer soundPlayer;
    public GameMode actionDispatcher;

    /**
     * Unregisters this view from the game's handler and observer lists and from the board; a null
     * game or board is skipped.
     */
    public final void detach() {
        if (game != null) {
            game.handlers.remove(this);
            game.observers.remove(this);
        }
        if (board != null) {
            board.detachOwner(this);
        }
    }
	
    public CardGameView(Context context) {
        super(context);
        setOnTouchListener(this);
        setWillNotDraw(false);

        invalidator = new AutoMoveTask(this, 0);
        TapHandler tapHandler = new TapHandler(this);
        tapHandler.gameView = this;
        DragDropHandler dragdrop = new DragDropHandler(this);
        dragdrop.host = this;

        // Order matters: the tap handler sees each event before the drag-drop handler, and
        // onTouch combines their results.
        this.touchHandlers = new ArrayList<>();
        this.touchHandlers.add(tapHandler);
        this.touchHandlers.add(dragdrop);

        timeoutTracker = new TurnTimers(3);
        // The callback's target is this view, which onDraw uses to reach the dispatcher when a
        // timer expires.
        timeoutTracker.onExpired = new Packet(this, 12);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The renderer may not exist yet; onDraw registers the invalidator when it creates one.
        if (renderer != null && invalidator != null) {
            renderer.listeners.add(invalidator);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.listeners.remove(invalidator);
        }
    }

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}
	
	@Override
	public final void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		if (board == null) {
			return;
		}
		
		// A board without options is an error, but a missing board skips resizing altogether.
		if (appOptions == null) throw new IllegalStateException("CGView2D AppOptions have not been set");
		// Option 104 picks the board scale: 0 gives 1/1.2, 2 gives 1.2, and 1 or any other value
		// gives 1.
		switch ((Integer) appOptions.getOption(104).getValue()) {
			case 0: {
				board.setBoardScale(1/1.2);
				break;
			}
			case 1: {
				board.setBoardScale(1);
				break;
			}
			case 2: {
				board.setBoardScale(1.2);
				break;
			}
			default: board.setBoardScale(1);
		}
		
		// For a 1080 by 1920 view, the board is sized 1079 by 1919 and centred at 540, 960.
		int centerX = w / 2;
		int centerY = h / 2;
		
		// Animation is off while size and position are set, then turned back on.
		board.setAnimationEnabled(false);
		board.setSize(w - 1, h - 1);
		board.setTargetPosition(centerX, centerY);
		board.setAnimationEnabled(true);
	}

	public void setAppOptions(GameSettings appOptions) {
		this.appOptions = appOptions;
	}

	
	public void setHighlightDropDestinations(boolean value) {
        highlightDropDestinations = value;
    }
	
	
    /**
     * Scale of the internet turn timers: an action's delayMillis (1000 by default) times this
     * gives the time a player has to act, here 20 seconds.
     */
    public final float getScale() {
        return 20f;
    }

    public void setTimeoutEnabled(boolean value) {
        timeoutTracker.enabled = value;
    }
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (board == null) return false;

		// The shared point is converted into board space and written back into the event, so
		// handlers and hit tests see board coordinates.
		PointF point = touchPoint;
		point.set(event.getX(), event.getY());
		board.toChildSpace(point);
		event.setLocation(point.x, point.y);

		SceneNode pressedNode = board.hitTest(event.getX(), event.getY());
		// A touch on no node reaches no handler.
		if (pressedNode == null) {
			return false;
		}

		boolean consumed = false;
		for (DragListener listener : touchHandlers) {
			PointF listenerOffset = listener.getTouchOffset();
			// Up and move events use a hit test shifted by the handler's offset, falling back to
			// the pressed node if that misses. Down always uses the pressed node.
			SceneNode alternateNode = board.hitTest(event.getX() + listenerOffset.x, event.getY() + listenerOffset.y);
			if (alternateNode == null) {
				alternateNode = pressedNode;
			}

			boolean result;
			int action = event.getAction();
			// 0, 1 and 2 are the MotionEvent down, up and move actions. Results are ORed, so one
			// consuming handler consumes the event. Other actions keep the result as it is.
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					result = listener.onTouchDown(event, pressedNode) || consumed;
					break;
				case MotionEvent.ACTION_UP:
					if (listener.onTouchUp(event, alternateNode)) {
						consumed = true;
					}
					postInvalidateOnAnimation();
					result = consumed;
					break;
				case MotionEvent.ACTION_MOVE:
					result = listener.onTouchMove(event, alternateNode) || consumed;
					break;
				default:
					result = consumed;
			}

			consumed = result;
		}
		if (consumed) {
			postInvalidateOnAnimation();
		}

		return consumed;
	}

	// Duration multiplier from the effects level and the "speed" game parameter
	public final float getAnimationSpeed() {
		int effectsLevel = actionDispatcher.getEffectsLevel();
		
		// The effects level is clamped to 1..5, giving factors from 1.0 down to 0.5. With level 3
		// and a speed of 2.0, the result is (1/2) × 0.75 = 0.375.
		float levelFactor = 1.125f + -0.125f * (Math.max(1, Math.min(5, effectsLevel)));
		float speed = 1;
		try {
			// An unparsable speed parameter keeps the default of 1.
			speed = Float.parseFloat(game.getParam("speed", "1.0"));
		} catch (NumberFormatException nfe) {}
		
		return (1/speed)*levelFactor;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		if (game == null || board == null) {
			return;
		}

		// running is rebuilt each frame and set by any timer with progress, which keeps the redraw
		// loop alive.
		timeoutTracker.running = false;
		if (timeoutTracker.enabled) {
			for (TurnTimer timer : (List<TurnTimer>) timeoutTracker.timers) {
				float f = 0;
				// Timers with no start or end show zero progress.
				if (timer.startTime != 0 && timer.endTime != 0) {
					// With a start of 1000, an end of 21000 and a current time of 11000, progress
					// is 0.5.
					f = (float)(SystemClock.uptimeMillis() - timer.startTime) / (timer.endTime - timer.startTime);

					if (f > 1) {
						// done makes the timeout fire once per timer. The player is marked timed
						// out, and the chooser picks from that seat's pending actions.
						if (!timer.done) {
							timer.done = true;
							Packet callback = (Packet) timer.owner.onExpired;
							if (callback != null) {
								Player player = timer.item.player;
								ArrayList children = timer.actions;
								CardGameView owner = (CardGameView) callback.target;
								owner.actionDispatcher.setTimedOut(player, true);
								Game ownerGame = owner.game;
								if (ownerGame.actionChooser == null) {
									ownerGame.actionChooser = GameFactory.createActionChooser();
								}
								GameAction action = ownerGame.actionChooser.chooseAction(children);
								if (action != null) {
									try {
										owner.actionDispatcher.performAction(action);
									} catch (ActionNotAllowedException e) {
										e.printStackTrace();
									}
								}
							}
						}
						f = 1;
					}
				}
				timer.item.sweepProgress = Math.min(1, Math.max(0, f));

				timeoutTracker.running |= f > 0;
			}
		}

		TableBoard tableBoard = board;
		// The renderer is built lazily on the first draw with the board; this needs appOptions.
		if (renderer == null) {
			Context ctx = getContext();
			GameSettings appOpts = appOptions;

			if (appOpts == null) throw new IllegalStateException("CGView2D AppOptions have not been set");

			float density = getResources().getDisplayMetrics().density;

			this.renderer = new CardRenderer(ctx, appOpts, density);
            AutoMoveTask invalidator = this.invalidator;
            if (invalidator != null) renderer.listeners.add(invalidator);
		}

		// The board is drawn in eight passes, layers 0 through 7, in order.
		for (int i = 0; i <= 7; ++i) {
			tableBoard.draw(canvas, renderer, i);
		}
		// Without running tweens or timers, no further frame is requested.
		if (board.updateTweens() || timeoutTracker.running) {
			postInvalidateOnAnimation();
		}
	}

	/**
	 * Refreshes the board and hands it the dealer of the given round.
	 *
	 * @param round The round whose dealer is shown
	 */
	@Override
	public final void onRoundChanged(Round round) {
		board.onModelChanged();
		board.onTick();

		// Takes the dealer from the new round before the board is refreshed.
		board.fromEntry = round.dealer;
		board.onSizeChanged();
	}

    @Override
    public final void onCurrentPlayerChanged(Player player) {
        // The same player causes no rebind and no refresh.
        if (this.currentPlayer == player) {
            return;
        }
		this.currentPlayer = player;

		board.setFirstPlayer(player);
        // Without a round, only the board's first player is updated.
        if (game.getCurrentRound() == null) return;
        State state = game.getCurrentRound().currentState;
        // Re-entering the current state makes the highlights, timers and bottom view follow the
        // new player.
        onStateEntered(state, state.getActions());

        postInvalidateOnAnimation();
    }


	public final void scheduleAnimation(CardAction anim) {
		long delay = (long)(0 * getAnimationSpeed());
		// Posts a mode-0 AnimationTask with zero delay, so it runs on a later turn of the handler.
		handler.postDelayed(new AnimationTask(CardGameView.this, anim, 0), delay);
	}

    public final void moveCard(CardModel card, CardPile dst, CardAction anim) {
        PositionAnimator mover;
		CardNode cardWidget = (CardNode) entityRegistry.getNode(card);
        CardGroup dstWidget = (CardGroup) entityRegistry.getNode(dst);
		// If the card or pile has no node, nothing moves and no sound plays.
		if (cardWidget == null || dstWidget == null) {
			Log.i("Event", "Move card cannot fetch entities for card or stack");
			return;
		}

        mover = cardWidget.animState;
		mover.animating = true;

		// The old parent is recorded before the node is reattached below.
		cardWidget.previousParent = cardWidget.parent;

        // With a multiplier of 1.0 and an outDuration of 250, the move takes 250 ms.
        mover.duration = (long)(getAnimationSpeed() * anim.outDuration);
        mover.setInterpolatorType(anim.interpolatorType);

        // Sets the dst ref of the moving widget
        if (anim instanceof MoveCardsAction) {
        	int targetIndex = ((MoveCardsAction)anim).position;
            dstWidget.addChildAt(cardWidget, targetIndex);
        } else {
            dstWidget.attachChild(cardWidget, null, true);
        }

		postInvalidateOnAnimation();

        // When option 501 is true, a sound plays. The player is created on first use, and a
        // negative soundId skips playback.
        if ((Boolean) appOptions.getOption(501).getValue()) {
            if (soundPlayer == null) {
                soundPlayer = new SoundPlayer(getContext());
            }
            SoundPlayer sound = soundPlayer;
            int soundId = sound.soundId;
            if (soundId >= 0) {
                sound.soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
            }
        }
    }

	@Override 
	public final boolean performClick() {
		return super.performClick();
	}

    @Override
    public final void onActionPerformed(GameAction action) {
        if (action instanceof CardPlayAction) {
        }

        // An action by a human player clears the view in the bottom slot.
        if (board.bottomNode != null) {
            Player player = action.player;
            if (player != null && player.isHuman()) {
                board.bottomNode.setView(null);
            }
        }

        Player player = action.player;
        // Only the acting player's timers are reset and marked done; the other timers keep
        // running.
        for (TurnTimer timer : (List<TurnTimer>) timeoutTracker.timers) {
            if (timer.item.player == player) {
                timer.actions.clear();
                timer.startTime = 0;
                timer.endTime = 0;
                timer.done = true;
            }
        }
    }

    @Override
    public final void onStateEntered(State state, List actions) {
        // Players who have a pending action; a player may appear more than once, which contains
        // ignores.
        ArrayList<Player> stacks = new ArrayList<>();
        for (GameAction action : (List<GameAction>)actions) {
            if (action.player != null) stacks.add(action.player);
        }

        for (PlayerMarkerNode widget : (ArrayList<PlayerMarkerNode>) board.outerRing) {
            widget.highlighted = stacks.contains(widget.model);
        }

        // Each timer keeps only the actions of its own player, replacing the ones it held.
        for (TurnTimer timer : (List<TurnTimer>) timeoutTracker.timers) {
            ArrayList<GameAction> rules = new ArrayList<>();
            for (GameAction rule : (List<GameAction>)actions) {
                if (rule.player == timer.item.player) {
                    rules.add(rule);
                }
            }

            ArrayList<GameAction> existingRules = timer.actions;
            existingRules.clear();
            existingRules.addAll(rules);

            // The duration is the largest scaled delay of the non-card actions. With a scale of 20
            // and delays of 1000 and 500, it is 20000 ms; card actions never set it.
            long duration = 0;
            for (GameAction rule : rules) {
                long delay = (long)(timer.scale * rule.delayMillis);
                if (delay > duration && !rule.isCardAction()) {
                    duration = delay;
                }
            }

            // With no delayed action, the timer is reset and marked done so it never fires.
            if (duration == 0) {
                timer.actions.clear();
                timer.startTime = 0;
                timer.endTime = 0;
                timer.done = true;
                continue;
            }

            // A running timer keeps its start, and endTime only ever grows.
            if (timer.startTime == 0) {
                timer.startTime = SystemClock.uptimeMillis();
                timer.done = false;
            }
            timer.endTime = Math.max(timer.endTime, timer.startTime + duration);
        }

        if (board.bottomNode != null) {
            // This cast requires the view to be a ContinueActionView, and the same holds for
            // actionView below.
            Player player = ((ContinueActionView)this).currentPlayer;
            View view = null;
            // The action view is shown only if the current player has a MakingPairCompleteAction;
            // otherwise the slot is cleared.
            for (GameAction rule : (List<GameAction>)state.getActions()) {
                if (rule.getClass().equals(MakingPairCompleteAction.class) && rule.player == player) {
                    view = rule != null ? ((ContinueActionView)this).actionView : null;
                    break;
                }
            }
            board.bottomNode.setView(view);
        }

        // With a multiplier of 1.0, the automatic move is posted after 300 ms; at 0.5 it is posted
        // after 150 ms.
        if (pendingUpdate == null) {
            long delay = (long)(getAnimationSpeed()*300);
            pendingUpdate = new AutoMoveTask(this, 1);
            handler.postDelayed(pendingUpdate, delay);
        }
    }

    @Override
    public final void onPlayerAfkChanged(Player stack, boolean pending) {
    }
}
