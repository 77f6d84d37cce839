/*
 * Holds one card game's state: table, card packets, options, archived rounds and the round in
 * progress, plus string params that observers watch. Several of these parts are built lazily by
 * their getters through GameFactory on first read. play starts a new round when none is in
 * progress and replays the current state to observers, and onStateChanged moves a finished round
 * into rounds. save and load use the same keys, and load sets configured, which play requires.
 */
package app.game;

import app.game.action.ActionListener;

import cards.CardPacket;

import game.rules.ActionChooser;
import game.rules.GameTurn;
import game.rules.PlayerCollection;

import observer.GameObserver;

import settings.GameSettings;

import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import app.prefs.Storable;

import text.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Game implements Storable {

    // Game knows how to build itself
    public final GameFactory factory;

    /**
     * Notified of param changes, state changes and new rounds, in list order.
     */
    public final ArrayList<GameObserver> observers;

    // The dates ...
    public final HashMap<String, String> params;

    // The options
    public GameSettings options;

    // Game setup
    public EndCondition winCondition;

    // Runtime stuff
    public boolean inRound;
    /**
     * Round in progress; null between rounds, when getCurrentRound falls back to the last archived
     * round.
     */
    public GameTurn currentRound;
    public final ArrayList<Round> rounds;

    public PlayerCollection tableState;
    
    // The drive decisions
    public boolean ready;
    /**
     * play throws until this is true, and within this class only load sets it.
     */
    public boolean configured;
    public ArrayList<CardPacket> packets;
    public ActionChooser actionChooser;

    // Can be customized
    public abstract void configure(TableConfig config);

    public Game(GameFactory factory) {
        this.factory = factory;
        // inRound is set here and by resetRound, and cleared by play.
        this.inRound = true;
        this.configured = false;
        this.ready = true;
        // Storage
        rounds = new ArrayList<>();
        params = new HashMap<>();

        // Auxiliary features
        handlers = new ArrayList<>();
        observers = new ArrayList<>();

        // observers must already exist here because setParam loops over them; the list is still
        // empty, so nobody is notified. startdate is stored in seconds since the epoch.
        setParam("score", "");
        setParam("startdate", String.valueOf(System.currentTimeMillis() / 1000L));
        setParam("duration", "0");
    }

    @Override
    public final void save(PrefsWriter writer) {
        // These keys must match the ones load reads.
        writer.setKey("params");
        writer.writeObject(params);
        writer.setKey("table");
        writer.writeObject(getTableState());
        writer.setKey("currentRound");
        writer.writeObject(currentRound);
        writer.setKey("rounds");
        writer.writeObject(rounds);
        writer.setKey("packets");
        writer.writeObject(getPackets());
        writer.setKey("options");
        writer.writeObject(getOptions());
    }

    @Override
    public final boolean load(PrefNode node, GameFactory factory, Game game) {
        // Unwinds the current round's actions before its state is replaced.
        resetRound();
        params.clear();
        node.readValue(params, "params");
        // Options are read before packets, since getPackets builds missing packets from option
        // 1002.
        node.readValue(getOptions(), "options");

        getPackets().clear();
        for (PrefNode packetNode : node.children("packets")) {
            CardPacket p = GameFactory.createCard();
            packetNode.readRoot(p);
            getPackets().add(p);
        }
        node.readValue(getTableState(), "table");

        rounds.clear();
        GameTurn previous = null;
        // Each round is restored with the previous one as its parent, rebuilding the chain in
        // saved order; an archived round node without currentState yields null and aborts the
        // load.
        for (PrefNode roundNode : node.children("rounds")) {
            previous = GameFactory.restoreRound(this, previous, roundNode);
            if (previous != null)
                rounds.add(previous);
            else
                throw new RuntimeException("Round expected here");
        }

        PrefNode currentRound = node.child("currentRound");
        // Here a null result is accepted: the game was saved with no round in progress.
        this.currentRound = GameFactory.restoreRound(this, previous, currentRound);
        this.configured = true;
        return true;
    }

    public final GameFactory getFactory() {
        return factory;
    }


    // Getters
    public final GameSettings getOptions() {
        // Built on first read, so load always has an object to read the options into.
        if (options == null) {
            options = factory.createOptions();
        }
        return options;
    }

    // End condition and score
    public final boolean isOver() {
        return getWinCondition().isSatisfied();
    }

    public final EndCondition getWinCondition() {
        // Built once from options 1 to 3, so later option changes do not reach an existing
        // condition.
        if (winCondition == null)
            winCondition = GameFactory.createEndCondition(this);
        return winCondition;
    }

    public final ArrayList<ActionListener> handlers;

    @Override
    public final String toString() {
        String tableView = getTableState().toString();
        Round current = this.currentRound;
        String roundView = current != null ? current.toString() : "No current round";
        return Strings.format(tableView, roundView);
    }

    public final String getParam(String key, String defaultValue) {
        String value = defaultValue;
        // The default applies only when the key is absent; a stored empty string is returned as
        // is.
        if (params.containsKey(key))
            value = params.get(key);
        return value;
    }

    public final void setParam(String key, String value) {
        // Observers hear only of new or changed values, so repeating the same value is silent.
        if (!params.containsKey(key) || !params.get(key).equals(value)) {
            params.put(key, value);
            for (GameObserver o : observers) {
                o.onValueChange(key, value);
            }
        }
    }

    public final void notifyStateEntered(State state, List<String> actions) {
        for (GameObserver o : observers)
            o.onStateEntered(state, actions);
    }

    public final void onStateChanged(State old, State current) {
        getCurrentRound().getScore().collectEligiblePlayers(current);
        Round r = currentRound;
        // A finished round is archived, the score param takes its totals, and currentRound is
        // cleared so the next play starts a new round.
        if (r != null && r.isFinished()) {
            setParam("score", r.getScore().formatTotals());
            rounds.add(r);
            currentRound = null;
        }
        for (GameObserver o : observers)
            o.onStateChanged(current);
    }

    public final void play() {
        if (!configured)
            throw new RuntimeException("Game hasn't been configured");
        if (isOver())
            return;
        this.inRound = false;
        // Check if we have start a round
        if (currentRound == null) {
            if (getCurrentRound() == null) {
                Round parent = getCurrentRound();
                currentRound = GameFactory.createRound(this, parent);
            } else {
                currentRound = getCurrentRound().createRound();
            }
            currentRound.start();
            for (GameObserver o : observers)
                o.onRoundChanged(currentRound);
            // On the very first round the score param is seeded from the new round's totals.
            if (rounds.size() == 0)
                setParam("score", currentRound.getScore().formatTotals());
        }
        currentRound.refreshActions();
        // Re-announcing the current state lets observers catch up, for example right after load.
        if (getCurrentRound().getCurrentState() != null) {
            onStateChanged(null, getCurrentRound().getCurrentState());
            notifyStateEntered(getCurrentRound().getCurrentState(), getCurrentRound().getCurrentState().getActions());
        }
    }

    public final void resetRound() {
        this.inRound = true;
        if (currentRound != null) {
            currentRound.unwindActions();
        }
    }

    public final Round getCurrentRound() {
        // Example: with no round in progress and two archived rounds, rounds.get(1) is returned.
        if (currentRound != null)
            return currentRound;
        else if (rounds.size() > 0)
            return rounds.get(rounds.size() - 1);
        return null;
    }

    public final Table getTableState() {
        if (tableState == null)
            tableState = GameFactory.createTableState();
        return tableState;
    }

    public final List<CardPacket> getPackets() {
        if (this.packets == null)
            this.packets = GameFactory.createPackets(this);
        return this.packets;
    }
}
