package fr.selrerex.pouilleux;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import actions.PrivacyConsent;

import app.game.Game;
import app.game.GameFactory;
import app.game.PlayerProfile;
import app.game.PlayerType;
import app.game3.GameOptionsFactory;
import app.history.GameHistoryStore;
import json.JsonObject;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;

import game.room.RoomClient;

import gametypes.GameType;

import modes.GameMode;
import modes.LocalGameMode;

import options.StorageSettings;

import settings.GameSettings;

import web.NewsStore;

import java.util.UUID;

/**
 * The application: holds what outlives the screens. Games and game modes are kept per game type,
 * indexed by GameType ordinal.
 */
public class AppPouilleux extends Application {

    /** The news cache (prefs "webmanager"). */
    public NewsStore newsStore;

    /** The Room history, shared by the game, history and scores screens. */
    public GameHistoryStore historyStore;

    public PrivacyConsent action;

    public final Game[] games = new Game[4];
    public final GameMode[] gameModes = new GameMode[4];

    public GameFactory gameFactory;
    public GameSettings settings;
    public final GameSettings[] gameSettings = new GameSettings[4];
    public RoomClient roomClient;

    /**
     * The versionName of the installed package, or "" when the package manager does not know it.
     */
    public String getVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public GameFactory getGameFactory() {
        if (gameFactory == null)
            gameFactory = new GameOptionsFactory(this);
        return gameFactory;
    }

    /**
     * The application-wide settings (graphics, sound, player name, room name, speed), kept in the
     * shared preferences "settings".
     */
    public GameSettings getSettings() {
        if (settings == null) {
            settings = new PrefsWriter(this).buildSettings();
            settings.storage = new StorageSettings(this, "settings");
        }
        return settings;
    }

    /**
     * The variant of one game type, kept in the shared preferences "settings_" + type.
     */
    public GameSettings getGameSettings(GameType type) {
        int ord = type.ordinal();
        if (gameSettings[ord] == null) {
            GameSettings variant = getGameFactory().createOptions();
            variant.storage = new StorageSettings(this, "settings_" + type);
            gameSettings[ord] = variant;
        }
        return gameSettings[ord];
    }

    /** The default-preferences key under which CGActivityGame.onPause saves a game of this type. */
    public static String getSaveKey(GameType type) {
        return "SavedGame_" + type;
    }

    /**
     * The game of this type: the one in memory, else the one CGActivityGame.onPause saved, or null.
     * A restored game is kept in memory with its mode unless readOnly is set.
     */
    public Game getGame(GameType type, boolean readOnly) {
        // An Internet game is the game of the room this device is in.
        if (type == GameType.INTERNET)
            return getRoomClient().getRoomController() == null ? null : getRoomClient().getRoomController().game;
        int ord = type.ordinal();
        if (games[ord] != null)
            return games[ord];
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String saved = preferences.getString(getSaveKey(type), "");
        if (saved.isEmpty())
            return null;
        try {
            GameFactory factory = getGameFactory();
            Game game = factory.createGame();
            game.load(new PrefNode(game, factory, new JsonObject(saved)), factory, game);
            if (!readOnly)
                setGame(type, game);
            return game;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps a local game and the mode that plays it in the slots of its type. */
    public void setGame(GameType type, Game game) {
        games[type.ordinal()] = game;
        gameModes[type.ordinal()] = game == null ? null : new LocalGameMode(game);
    }

    /**
     * The online session, made once: the local player is a HUMAN named after option 201, with a
     * UUID kept in the default preferences.
     */
    public RoomClient getRoomClient() {
        if (roomClient == null) {
            PlayerProfile localPlayer = new PlayerProfile(0, PlayerType.HUMAN);
            localPlayer.name = (String) getSettings().getOption(201).getValue();
            localPlayer.uid = getPlayerUid();
            roomClient = getGameFactory().createSession(localPlayer, getVersion());
        }
        return roomClient;
    }

    public String getPlayerUid() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String uid = preferences.getString("uid", "");
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
