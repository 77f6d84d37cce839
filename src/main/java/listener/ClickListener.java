/*
 * Turns button clicks into app actions, chosen by the kind given at construction, with owner cast
 * to the screen or fragment that kind expects. Kinds 6 and 7 only open another activity. Kind 5
 * sends a Ready request through sendReady. Kind 4 goes to createGame: a local game is built and
 * stored in the app at once, while an Internet game is turned into a CreateRoom request whose
 * reply is handled by a GameRoomHandler.
 */
package listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.ads.internal.Packet;
import app.game.Game;
import app.game.GameFactory;
import app.game.PlayerProfile;
import app.game.TableConfig;
import app.game.TeamSlots;
import app.game.ui.VariantFragment;
import app.game2.GameRoomHandler;
import app.prefs.PrefsWriter;

import androidx.preference.PreferenceManager;

import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityGameOptions;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiPrepare;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import game.room.RoomClient;
import game.room.RoomState;

import gametypes.GameType;

import json.JsonException;
import json.JsonObject;

import settings.GameSettings;

/**
 * The app's button listener; what a click does depends on kind: 4 the create button of the game
 * creation page, 5 the ready button of the room, 6 the lobby's create-room button, 7 the variant
 * editor of the creation page, 8 the continue button of the game screen.
 */
public final class ClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    /**
     * Owner must match kind (for example a CGActivityCreateGame for 4), otherwise the cast in
     * onClick throws ClassCastException.
     */
    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind outside 4 to 8 makes the click do nothing.
        switch (kind) {
            case 4:
                createGame((CGActivityCreateGame) owner);
                break;
            case 5:
                sendReady(((CGActivityMultiPrepare) owner).roomClient);
                break;
            case 6: {
                CGActivityMultiRooms rooms = (CGActivityMultiRooms) owner;
                Intent intent = new Intent(rooms, CGActivityCreateGame.class);
                intent.putExtra("GameType", GameType.INTERNET);
                // The creation page opens with the INTERNET type, so its create button takes the
                // room-creation path of createGame; request code 1 identifies its result.
                rooms.startActivityForResult(intent, 1);
                break;
            }
            case 7: {
                VariantFragment fragment = (VariantFragment) owner;
                Intent intent = new Intent(fragment.requireContext(), CGActivityGameOptions.class);
                intent.putExtra("GameType", fragment.gameType);
                // The options page's result comes back through the fragment's own launcher, not
                // through this listener.
                fragment.variantLauncher.launch(intent);
                break;
            }
            case 8:
                // the game screen's "Terminer" button
                ((app.game3.ContinueActionView) owner).playContinueAction();
                break;
            default:
                break;
        }
    }

    /**
     * A local game is built from the table and the variant, kept in the app and the page returns
     * result 3; an Internet game sends the room creation, whose reply closes the page.
     */
    public static void createGame(CGActivityCreateGame activity) {
        AppPouilleux app = activity.app;
        GameType type = activity.gameType;
        if (type != GameType.INTERNET) {
            GameFactory factory = app.getGameFactory();
            Game game = factory.createGame();
            // The game's options take the saved settings for this type before the table is
            // configured and the game is stored under the same type.
            game.getOptions().apply(app.getGameSettings(type));
            game.configure(activity.tableFragment.gameConfig);
            app.setGame(type, game);
            activity.setResult(3);
            activity.finish();
            // The slide animation is set right after finish so it applies to closing this page.
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            return;
        }

        RoomClient session = activity.netSession;
        // The button stays disabled while the request is pending, so a second click cannot send a
        // second CreateRoom.
        activity.createButton.setEnabled(false);

        // The password and the private flag are kept for the next creation.
        String password = activity.internetFragment.privateCheckBox.isChecked()
                ? activity.internetFragment.passwordEdit.getText().toString() : "";
        // The edit text is stored even when the private box is unchecked, so it reappears the next
        // time; only the request's password depends on the box.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit()
                .putString("multi_password", activity.internetFragment.passwordEdit.getText().toString())
                .putBoolean("multi_prive", activity.internetFragment.privateCheckBox.isChecked())
                .apply();

        // The local player sits at (0,0); the other seats of the table stay empty.
        PlayerProfile localPlayer = session.localPlayer;
        TableConfig players = new TableConfig();
        int count = activity.tableFragment.getPlayerCount();
        // One team is added per player counted by the table fragment, each built as TeamSlots(1);
        // with 4 players, 4 teams are added and only (0,0) is filled below.
        for (int t = 0; t < count; t++)
            players.teams.add(new TeamSlots(1));
        players.placePlayer(0, 0, localPlayer);

        RoomState room = new RoomState();
        room.name = activity.internetFragment.boxNomPartie.getText().toString();
        room.passwordProtected = password;
        room.masterId = localPlayer.id;
        room.players = players;
        // A fresh options object comes from the factory and takes the saved settings, and it is
        // both kept in the room and sent as the variant.
        GameSettings variant = app.getGameFactory().createOptions();
        variant.apply(app.getGameSettings(type));
        room.variant = variant;

        Packet packet = new Packet();
        JsonObject body = new JsonObject();
        packet.payload = body;
        try {
            PrefsWriter playersWriter = new PrefsWriter();
            playersWriter.writeObject(players);
            PrefsWriter variantWriter = new PrefsWriter();
            variantWriter.writeObject(variant);

            JsonObject params = new JsonObject();
            // JsonObject.put takes the value first and the key second, here and below.
            params.put(variantWriter.dump(), "variante");
            params.put(String.valueOf(com.bumptech.glide.c_2.playSpeedFactor(app.getSettings())), "speed");
            params.put("", "score");

            JsonObject data = new JsonObject();
            data.put(room.name, "name");
            data.put(password, "password");
            // The players are sent as a nested JSON object, parsed back from the writer's output,
            // while the variant goes in as its dumped text.
            data.put(new JsonObject(playersWriter.dump()), "players");
            data.put(params, "params");

            body.put("Request", "type");
            body.put("CreateRoom", "action");
            body.put(data, "data");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // Kind 4's request: the reply goes to a GameRoomHandler holding the room, whose chain ends
        // in a CallbackAdapter on this activity.
        session.network.sendRequest(packet, new GameRoomHandler(room, 15,
                new app.support.AdSignalHandler(session, variant, new app.ads.internal.CallbackAdapter(activity, 0))));
    }

    /** Sends Ready when connected and in a room. */
    public static void sendReady(RoomClient client) {
        // With no connection or no current room the click sends nothing.
        if (client.ensureConnected() && client.room != null) {
            Packet packet = new Packet();
            JsonObject body = new JsonObject();
            packet.payload = body;
            try {
                body.put("Request", "type");
                body.put("Ready", "action");
            } catch (JsonException e) {
                e.printStackTrace();
            }
            // A null handler: no result is handled for Ready.
            client.network.sendRequest(packet, null);
        }
    }
}
