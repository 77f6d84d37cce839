/*
 * Base for one step that a game State offers: it runs a queue of CardAction steps and then moves
 * the round to the next state. start fills the queue from getNextActions once and begins
 * processQueue. Each step is either handed to the game's handlers for animation, after which
 * onFinished must be called to resume, or completed at once. When the queue is empty and the
 * owning state is still current, the action switches the round to getNextState and notifies the
 * game. save and load cover the name and the player's seat.
 */
package app.game;

import app.ads.internal.SummaryProvider;


import app.game.action.ActionListener;
import app.game.action.CardAction;

import cards.CardModel;
import cards.CardPile;

import game.rules.DistributeAction;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import java.util.ArrayList;
import java.util.List;

public abstract class GameAction implements Storable {

    /**
     * started keeps start from running twice; completed keeps the end-of-queue transition from
     * happening twice.
     */
    public boolean started;
    public boolean completed = false;
    public final State state;

    public long delayMillis;

    public List<CardAction> queue;

    public Player player;

    public GameAction(State owner, Player player) {
        this.player = player;
        this.state = owner;
        delayMillis = 1000;
    }

    public abstract ArrayList<CardAction> getNextActions(GameAction next);
    public abstract State getNextState();

    public abstract String getName();
    @Override
    public String toString() { return getName(); }

    /**
     * True only for DistributeAction instances.
     */
    public boolean isCardAction() {
        return this instanceof DistributeAction;
    }

    @Override
    public void save(PrefsWriter writer) {
        writer.context = "name";
        writer.writeObject(getName());
        if (this.player != null) {
            writer.context = "player";
            // The player is saved by seat position, and load maps it back with getSeatByIndex.
            writer.writeObject(player.position);
        }
    }

    @Override
    public boolean load(PrefNode node, GameFactory factory, Game game) {
        if (node.has("player")) {
            int position = (Integer) node.get("player");
            player = getTable().getSeatByIndex(position);
        }
        // Returns false; subclasses that return super.load pass this on.
        return false;
    }

    public void copyStateFrom(GameAction a) { }

    public boolean isSameAs(GameAction a) {
        // Equal when the class matches and both players are null or sit at the same position;
        // exactly one null player means different.
        if (this.getClass() == a.getClass()) {
            if (this.player == null && a.player == null)
                return true;
            if (this.player == null ^ a.player == null)
                return false;
            return this.player.position == a.player.position;
        } else
            return false;
    }

    public final void start() {
        if (started)
            return;
        SummaryProvider.log("CGCore", "Action starting " + getClass());
        queue = getNextActions(this);
        // A null list counts as empty, so processQueue goes straight to the state switch.
        if (queue == null)
            queue = new ArrayList<>();
        this.started = true;
        processQueue();
    }

    public final void processQueue() {
        if (queue.size() > 0) {
            // Steps run in list order and are removed before running; a step already started is
            // dropped without running.
            CardAction a = queue.remove(0);
            if (!a.started) {
                a.started = true;
                a.run();
                boolean shownByHandlers = false;
                // With handlers present, each schedules the step and the chain waits for
                // onFinished; with none, the step is marked finished and its own action's queue
                // continues at once.
                Game g = a.context.state.round.game;
                if (g.handlers.size() != 0) {
                    for (ActionListener h : g.handlers) {
                        h.scheduleAnimation(a);
                    }
                    shownByHandlers = true;
                }
                if (!shownByHandlers && !a.finished) {
                    a.finished = true;
                    a.context.processQueue();
                }
            }
        } else {
            State s = state;
            // If the round has already left this state, nothing happens, so a stale action cannot
            // move the round.
            if (s != s.round.currentState)
                return;
            if (!completed) {
                SummaryProvider.log("CGCore", "Action completed " + getClass());
                s.chosenAction = null;
                State next = getNextState();
                // The round switches only when the next state differs, but completed is set either
                // way, so this block runs once.
                if (next != s) {
                    SummaryProvider.log("CGCore", "State changed " + next);
                    s.nextState = next;
                    // Switch the round to the next state and notify the game
                    Round round = s.round;
                    State previous = round.currentState;
                    // currentState is switched before refreshActions and the notifications so that
                    // they all see the new state.
                    round.currentState = s.nextState;
                    round.refreshActions();
                    Game game = round.game;
                    game.onStateChanged(previous, round.currentState);
                    game.notifyStateEntered(round.currentState, round.currentState.getActions());
                } else {
                    SummaryProvider.log("CGCore", "State changed to the same " + next);
                }
                completed = true;
            }
        }
    }

    /** A card step shown by the view is done: the next one runs. */
    public final void onFinished() {
        processQueue();
    }

    public boolean canPlay(Player player, CardModel card) {
        return false;
    }

    public boolean canPlayOn(Player player, CardModel card, CardPile stk, int pos) {
        return false;
    }

    public final Table getTable() {
        return this.state.round.getTable();
    }
}
