package app.game;

import observer.GameObserver;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;
import game.rules.GameTurn;
import game.rules.InitialState;
import game.rules.PlayerState;
import game.rules.PointsEvaluator;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of a game for the host :
 * Regroups the current state and the round controller
 *
 */
public abstract class Round implements Storable {

    /**
     * Current state of the game
     */
    public State currentState;

    /**
     * Current player
     */
    public Player currentPlayer;

    /**
     * Our observable game host
     */
    public final Game game;

    /**
     * Previous round
     */
    public final Round previousRound;

    /**
     * Score keeper
     */
    public final PointsEvaluator score;

    /**
     * Current round's dealer
     */
    public Player dealer;

    public Round(Game game, Player dealer, Round previous)
    {
        this.game = game;
        // This is cast to GameTurn, so every concrete round must also be a GameTurn or
        // construction throws ClassCastException. The evaluator receives this before previousRound
        // and dealer are assigned.
        this.score = new PointsEvaluator((GameTurn) this);
        this.previousRound = previous;
        this.dealer = dealer;
    }

    /**
     * Creates a round of the concrete game type
     *
     * @return GameTurn
     */
    public abstract GameTurn createRound();

    /**
     * Dump round
     *
     * @param writer
     */
    @Override
    public final void save(PrefsWriter writer)
    {
        writer.context = "currentState";
        writer.writeObject(currentState);

        writer.context = "currentPlayer";
        // Seats are stored by position. An absent seat is written as an empty string, which load
        // skips because it only resolves Integer values.
        writer.writeObject(currentPlayer != null ? currentPlayer.position : "");

        writer.context = "scorer";
        writer.writeObject(score);

        // The seats in the order they went out (their positions), which decides the score.
        writer.context = "out";
        ArrayList<Integer> out = new ArrayList<>();
        for (Object p : score.eligiblePlayers)
            out.add(((Player) p).position);
        writer.writeObject(out);

        writer.context = "dealer";
        writer.writeObject((dealer != null) ? dealer.position : "");
    }

    /**
     * Loads this round from persistence
     */
    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game)
    {
        // Reset first so that an absent or non-integer entry leaves no seat over from an earlier
        // state.
        currentPlayer = null;
        Object currentPosition = node.get("currentPlayer");

        if (currentPosition == null)
            currentPosition = node.get("currentPlayer");

        if (currentPosition instanceof Integer)
            currentPlayer = getTable().getSeatByIndex((Integer) currentPosition);

        // Like currentPlayer, an absent dealer (saved as an empty string) is skipped.
        if (node.get("dealer") instanceof Integer) {
            int index = (Integer) node.get("dealer");
            dealer = getTable().getSeatByIndex(index);
        }

        // Instantiate the state on the fly and unserialize
        String stateName = com.bumptech.glide.c_2.<String>toStringOrNull(node.child("currentState").get("name"));
        // The state object is created by name before its own data is restored. A null from the
        // factory aborts loading.
        currentState = this.game.factory.createState(stateName, this);

        if (currentState == null)
            throw new RuntimeException("State " + stateName + " cannot be unserialized");

        // The state must exist before its node is written into it. The score is restored after the
        // state.
        node.readValue(currentState, "currentState");
        node.readValue(score, "scorer");
        score.eligiblePlayers.clear();
        for (PrefNode outNode : node.children("out"))
            score.eligiblePlayers.add(getTable().getSeatByIndex((Integer) outNode.node.plainValue()));

        return true;
    }

    /**
     * Notifies observers of the first human seat owning one of the current actions
     */
    public final void refreshActions()
    {
        // Only the first human seat found, in action order, is announced, and only once per call.
        // If no action belongs to a human, no observer is called.
        if (this.currentState == null) return;

        // Find out if we have a human player which can play
        for (GameAction action : (List<GameAction>) currentState.getActions())
            for (Player pState : getTable().seats)
            {
                if (!pState.isHuman()) continue;
                if (action.player == pState) {
                    for (GameObserver observer : game.observers)
                        observer.onCurrentPlayerChanged(pState);
                    return;
                }
            }
    }

    /**
     * @return true is game is over
     */
    public final boolean isFinished() {
        return this.currentState instanceof FinalState;
    }

    /**
     * If current action an unfinished unwind queue,
     * process the rest of it
     */
    public final void unwindActions()
    {
        if (this.currentState == null) return;
        GameAction action = this.currentState.chosenAction;
        if (action == null) return;

        while (action.queue.size() > 0) action.processQueue();
        // The queue is drained while it is non-empty. The extra call then runs once on an empty
        // queue to mark its end.
        action.processQueue(); // End of queue
    }

    /**
     * @return ScoreKeeper
     */
    public final PointsEvaluator getScore() {
        return score;
    }

    /**
     * Retourne l'état courant du jeu
     *
     * @return State
     */
    public final State getCurrentState() {
        return currentState;
    }

    /**
     * Table du jeu en cours
     *
     * @return Table
     */
    public final Table getTable() {
        return game.getTableState();
    }

    /**
     * Starts / restarts the game
     */
    public final void start()
    {
        Table table = getTable();

        // Every pile, and each seat's hand and cards, is copied from the draw pile before the
        // first state exists. The cast requires every seat to be a PlayerState.
        table.offside.copyFrom(table.pioche);
        table.defausse.copyFrom(table.pioche);

        for (Player seat : table.seats) {
            PlayerState pState = (PlayerState) seat;
            pState.hand.copyFrom(table.pioche);
            pState.cards.copyFrom(table.pioche);
        }

        // Init game sequence
        currentState = new InitialState((GameTurn) this);

        // Update listeners when dispatching
        game.onStateChanged(null, currentState);
        // This is set after listeners are notified, so onStateChanged still sees the previous
        // current player. An empty seat list makes get(0) throw.
        currentPlayer = game.getTableState().seats.get(0);
    }

    /**
     * @return string dump of the game state
     */
    @Override
    public final String toString()
    {
        String result = "Round : \n";

        result += (this.currentState != null) ? this.currentState.toString() : "No current state\n";
        result += "Score : " + this.score.toString() + "\n";
        return result;
    }
}
