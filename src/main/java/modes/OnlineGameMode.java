package modes;

import android.os.Handler;
import android.os.Looper;

import app.ads.internal.Packet;
import app.errors.ActionNotAllowedException;
import app.game.Game;
import app.game.GameAction;
import app.game.GameFactory;
import app.game.Player;
import app.game.PlayerProfile;
import app.game.PlayerType;
import app.game.State;
import app.game.TableConfig;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import game.room.RoomClient;
import game.room.RoomListener;
import game.room.RoomState;

import json.JsonObject;

import observer.GameObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * An Internet game (a room of the game server). Moves of this device's players go to the room,
 * moves from the room are replayed here. The room master also deals and plays the bots, and sends
 * the whole game ("GameState") when a state is entered and when a player joins, so every device
 * follows the master's game. Room closed or reset end the screens through the room listeners.
 */
public class OnlineGameMode extends GameMode implements GameObserver {

    public final RoomClient client;
    public final RoomState room;
    /** This device is the room master: it runs the deal and the bots. */
    public boolean master;
    /** Whether the game was received from the master (always true on the master). */
    public final SyncState state = new SyncState();
    /** An action from the room is being replayed: it is not sent back. */
    public boolean replaying;
    /** The game screen is not showing: a received game is not played on. */
    public boolean paused = true;
    public final HashSet<Integer> knownPlayers = new HashSet<>();
    /** Moves from the room that came while this device's game could not take them, in order. */
    public final ArrayList<String> pendingActions = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OnlineGameMode(RoomClient client, Game game, RoomState room) {
        super(game);
        this.client = client;
        this.room = room;
        master = room.getMasterPlayer() == client.localPlayer;
        state.received = master;
        game.observers.add(this);
        for (PlayerProfile player : room.players.players)
            knownPlayers.add(player.id);
    }

    /**
     * The seats take the room's players (the local profile stays the local player's). Only the
     * table: Game.configure would also gather every card back into the draw pile.
     */
    public void setPlayers(TableConfig players) {
        game.getTableState().configure(players, game.factory);
    }

    /** The game's sync with the master (the scores screen waits for it). */
    public static final class SyncState {
        public boolean received;

        public boolean isReceived() {
            return received;
        }
    }

    /** Whether this device plays the action: its own player's, or, on the master, the others'. */
    public boolean isLocal(GameAction action) {
        if (action.player == null || action.player.controller == null)
            return master;
        PlayerProfile controller = action.player.controller;
        if (controller == client.localPlayer)
            return true;
        return master && (controller.getType() == PlayerType.BOT || controller.afk);
    }

    @Override
    public boolean performAction(GameAction action) throws ActionNotAllowedException {
        // Other devices' and (off the master) the bots' moves come from the room.
        if (!replaying && !isLocal(action))
            return false;
        return super.performAction(action);
    }

    /** This device's moves go to the room once chosen, before they run into the state the master sends. */
    @Override
    public void onActionPerformed(GameAction action) {
        if (!replaying)
            client.sendAction(action);
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void leaveGame() {
        client.leaveRoom();
    }

    @Override
    public void choosePlayer(Player player, boolean accepted) {
        // The player is back: its seat is no longer played automatically.
        setTimedOut(player, accepted);
    }

    @Override
    public void setTimedOut(Player player, boolean timedOut) {
        player.controller.setAfk(timedOut);
        for (GameObserver observer : new ArrayList<>(game.observers))
            observer.onPlayerAfkChanged(player, timedOut);
    }

    @Override
    public String getDisplayName() {
        return room.name;
    }

    /**
     * The room's waiting moves are played first (posted: the other observers hear of this state
     * before); the master sends the game once the state has no move of theirs left to play.
     */
    @Override
    public void onStateEntered(State state, List actions) {
        if (!pendingActions.isEmpty())
            handler.post(() -> {
                if (!playPendingActions() && pendingActions.isEmpty() && master)
                    sendGameState();
            });
        else if (master)
            sendGameState();
    }

    /** The room named this device its master during the game: it now deals, plays the bots and sends the game. */
    public void takeOver() {
        master = true;
        state.received = true;
        // A round that waits for a move is announced again; a running move enters the next state by itself.
        if (!paused && game.currentRound != null && !game.currentRound.getCurrentState().hasChosenAction())
            game.play();
    }

    /** Sends the whole game to the room (master only). */
    public void sendGameState() {
        PrefsWriter writer = new PrefsWriter();
        writer.writeObject(game);
        Packet packet = new Packet();
        JsonObject body = new JsonObject();
        packet.payload = body;
        body.put("Request", "type");
        body.put("GameState", "action");
        body.put(writer.dump(), "data");
        client.network.sendRequest(packet, null);
    }

    /** Every message of the room while this game is the room's (RoomClient.onMessage). */
    public void handlePacket(Packet packet) {
        JsonObject body = (JsonObject) packet.payload;
        Object command = body.map.get("command");
        Object data = body.map.get("data");
        try {
            if ("Action".equals(command)) {
                replayAction((String) data);
            } else if ("GameState".equals(command)) {
                loadGameState((String) data);
            } else if ("RoomState".equals(command)) {
                onRoomState();
            } else if ("RoomClosed".equals(command)) {
                for (RoomListener listener : new ArrayList<>(client.roomListeners))
                    listener.onRoomClosed();
            } else if ("RoomReset".equals(command)) {
                for (RoomListener listener : new ArrayList<>(client.roomListeners))
                    listener.onRoomReset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A move from the room waits behind the earlier ones and while the game is busy with another. */
    public void replayAction(String data) {
        pendingActions.add(data);
        if (pendingActions.size() == 1)
            playPendingActions();
    }

    /**
     * Plays the waiting moves in order until one is played (its end enters the next state, which
     * plays the rest) or the game cannot take one now. A move the game no longer offers is dropped.
     */
    public boolean playPendingActions() {
        while (!pendingActions.isEmpty() && game.getCurrentRound() != null
                && game.getCurrentRound().getCurrentState() != null) {
            String data = pendingActions.remove(0);
            replaying = true;
            try {
                PrefNode node = new PrefNode(game, game.factory, new JsonObject(data));
                State state = game.getCurrentRound().getCurrentState();
                GameAction action = GameFactory.createAction((String) node.get("name"), state);
                action.load(node, game.factory, game);
                if (super.performAction(action))
                    return true;
                // The game is busy with another move: this one waits for the next state.
                pendingActions.add(0, data);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                replaying = false;
            }
        }
        return false;
    }

    public void loadGameState(String data) {
        if (master)
            return;
        // The master's game holds every move it sent before it.
        pendingActions.clear();
        game.load(new PrefNode(game, game.factory, new JsonObject(data)), game.factory, game);
        // The loaded seats carry the master's profiles: give them this device's players again.
        setPlayers(room.players);
        boolean first = !state.received;
        state.received = true;
        // A finished round is shown finished: the next one starts when the screen resumes.
        if (!paused && game.currentRound == null && game.getCurrentRound() != null)
            game.onStateChanged(null, game.getCurrentRound().getCurrentState());
        else if (!paused)
            game.play();
        if (first)
            notifyRoomListeners();
    }

    /** The master starts the game once the room is started, and sends it to whoever joins. */
    public void onRoomState() {
        if (!master || room.state < 1)
            return;
        boolean joined = false;
        for (PlayerProfile player : room.players.players)
            joined |= knownPlayers.add(player.id);
        if (game.getCurrentRound() == null) {
            // play() makes the first round; entering its state sends the game.
            game.play();
            notifyRoomListeners();
        } else if (joined) {
            sendGameState();
        }
    }

    /** Lets the waiting room see that the game now has a round. */
    public void notifyRoomListeners() {
        for (RoomListener listener : new ArrayList<>(client.roomListeners))
            listener.onPlayersChanged(room, new ArrayList<>(), new ArrayList<>());
    }
}
