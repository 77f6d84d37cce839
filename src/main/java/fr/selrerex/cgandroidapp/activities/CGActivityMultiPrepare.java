/*
 * Runs the waiting screen for an online room before play. It registers as a room and network
 * listener on the application's RoomClient, shows the table in a fragment, and lets the local
 * player sit or stand by sending JSON requests. Each player change updates the ready button and
 * may end the screen. Every exit sets a result code: 1 when play has begun, 2 when the room
 * closed, 3 on a connection error, disconnect or onEnabledChanged, 4 for room state 2, and 5 on a
 * room reset. onDestroy removes both listeners added in onCreate.
 */
package fr.selrerex.cgandroidapp.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.internal.Packet;

import app.game.Game;
import app.game.PlayerProfile;
import app.game.TableConfig;
import app.game.TeamSlots;

import game.room.RoomClient;
import game.room.RoomListener;
import game.room.RoomState;

import modes.OnlineGameMode;

import androidx.appcompat.app.AppCompatActivity;
import listener.ClickListener;

import listeners.ConnectionListener;

import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import java.util.ArrayList;

import ui.table.TableListener;

import fragments.MultiTableFragment;
import fragments.TableFragment;

import json.JsonException;
import json.JsonObject;

public class CGActivityMultiPrepare extends AppCompatActivity implements TableListener, RoomListener, ConnectionListener {

    public Game game;
    public RoomState roomState;
    public TableFragment tableFragment;

    public RoomClient roomClient;
    public Button readyButton;

    @Override
    public final void onEnabledChanged(boolean left) {
        setResult(3);
        finish();
    }

    @Override
    public final void onRoomReset() {
        setResult(5);
        finish();
    }

    @Override
    public final void onRoomClosed() {
        setResult(2);
        finish();
    }

    @Override
    public final void onPlayersChanged(RoomState room, ArrayList players, ArrayList leftPlayers) {
        // Callbacks can still arrive after finish(); returning here keeps them off the closing
        // screen.
        if (isFinishing()) return;

        tableFragment.refresh();

        int index;
        boolean hasPlayer = false;

        // The seat search compares players by identity. For example, with two teams and the local
        // player in the second team's slot 0, the first team's loop runs to the end, so
        // playerIndex becomes -1 and hasPlayer false. The second team finds the player at 0, and
        // the outer loop stops.
        TableConfig table = room.players;
        PlayerProfile localPlayer = room.getHumanPlayer();
        // Is the local player seated in one of the teams?
        for (index = 0; index < table.teams.size(); index++) {
            TeamSlots team = (TeamSlots) table.teams.get(index);
            int playerIndex;
            for (playerIndex = 0; playerIndex < team.slots.size(); playerIndex++) {
                Object player = team.slots.get(playerIndex);
                if (player == localPlayer) break;
            }
            if (playerIndex >= team.slots.size()) playerIndex = -1;
            hasPlayer = playerIndex >= 0;
            if (hasPlayer) break;
        }

        // The button is enabled only while the local player is seated and not yet ready.
        readyButton.setEnabled(hasPlayer && !roomClient.localPlayer.ready);

        // State 2 ends the screen with result 4 before any round check. A state of 1 or above ends
        // it with result 1 only once the game has a current round or a stored round. For example,
        // state 1 with neither keeps waiting.
        if (roomState.state == 2) {
            setResult(4);
            finish();
        } else {
            if (roomState.state >= 1) {
                if (game.getCurrentRound() != null || game.rounds.size() > 0) {
                    setResult(1);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onConnectionError() {
        setResult(3);
        finish();
    }

    @Override
    public final void onStandUp() {
        RoomClient client = roomClient;
        // The request is sent only when ensureConnected returns true and a room is joined;
        // otherwise the call does nothing.
        if (client.ensureConnected()) {
            if (client.room != null) {
                final Packet packet = new Packet();
                packet.payload = new JsonObject();
                try
                {
                    ((JsonObject)packet.payload).put("Request", "type");
                    ((JsonObject)packet.payload).put("GetUp", "action");
                } catch (JsonException e) {
                    e.printStackTrace();
                }

                client.network.sendRequest(packet, null);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The room is left after the default back handling.
        roomClient.leaveRoom();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_multi_prepare);

        setTitle(R.string.preparation);

        AppPouilleux app = (AppPouilleux)getApplication();
        roomClient = app.getRoomClient();
        roomState = roomClient.room;
        if (roomState == null) {
            finish();
            return;
        }

        // Both listeners are added before the checks below, so an early finish relies on onDestroy
        // to remove them.
        roomClient.network.listeners.add(this);
        roomClient.roomListeners.add(this);

        OnlineGameMode roomController = roomClient.roomController;
        if (roomController == null) {
            finish();
            return;
        }

        game = roomController.game;

        PlayerProfile master = roomState.getMasterPlayer();
        if (master == null) {
            finish();
            return;
        }

        // The speed parameter is derived from the settings and stored on the game as a string.
        game.setParam("speed", String.valueOf(com.bumptech.glide.c_2.playSpeedFactor(app.getSettings())));

        FragmentManager fm = getSupportFragmentManager();
        // After recreation, the fragment manager restores the "table" fragment, which is found
        // here by tag so a second copy is not added.
        tableFragment = (TableFragment)fm.findFragmentByTag("table");
        if (tableFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            tableFragment = new MultiTableFragment();
            tableFragment.setRoomState(roomState);
            ft.add(R.id.fragmentContainer, tableFragment, "table");
            ft.commit();
        }

        try {
            // Both are set on either path, so a fragment found by tag also reports to this
            // activity. If setting the room throws, the screen closes.
            tableFragment.listener = this;
            tableFragment.setRoomState(roomState);
        } catch (RuntimeException e) {
            finish();
            return;
        }

        readyButton = (Button)findViewById(R.id.btnPret);
        // The button starts disabled; the onPlayersChanged call at the end of onCreate decides its
        // state.
        readyButton.setEnabled(false);
        readyButton.setOnClickListener(new ClickListener(this, 5));

        TextView textMasterPlayer = findViewById(R.id.textMasterPlayer);
        textMasterPlayer.setText(
                String.format(
                        getResources().getString(R.string.cest_x_qui_va_lancer_la_partie),
                        master.name));

        PlayerProfile localPlayer = roomState.getHumanPlayer();
        // The master's button gets the start label instead of the ready one.
        if (localPlayer == master)
            readyButton.setText(getString(R.string.cest_parti));
        // The room state that followed the join may have come before this screen listened.
        onPlayersChanged(roomState, new ArrayList(), new ArrayList());
    }

    @Override
    public final void onDestroy() {
        roomClient.roomListeners.remove(this);
        roomClient.network.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onDisconnected() {
        setResult(3);
        finish();
    }

    @Override
    public final void onConnected() {}

    @Override
    public final void onSit(int draggedToTeam) {
        RoomClient client = roomClient;
        if (client.ensureConnected()) {
            if (client.room != null) {
                final Packet packet = new Packet();
                packet.payload = new JsonObject();
                try
                {
                    JsonObject data = new JsonObject();
                    ((JsonObject)packet.payload).put("Request", "type");
                    ((JsonObject)packet.payload).put("Sit", "action");

                    // The seat request sends the team from the drag and always place 0, nested
                    // under "data".
                    data.put(draggedToTeam, "team");
                    data.put(0, "place");

                    ((JsonObject)packet.payload).put(data, "data");
                } catch (JsonException e) {
                    e.printStackTrace();
                }

                client.network.sendRequest(packet, null);
            }
        }
    }
}
