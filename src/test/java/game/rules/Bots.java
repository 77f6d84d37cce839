package game.rules;

import android.preference.PreferenceManager;

import app.game.Game;
import app.game.GameAction;
import app.game.Player;
import app.game.State;
import app.game.TableConfig;
import app.game.TeamSlots;
import app.prefs.PrefsWriter;

import fr.selrerex.pouilleux.AppPouilleux;

import gametypes.GameType;

import modes.GameMode;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shared test helper: builds a local game the way the create-game page does (the app's factory,
 * the variant of the game type, a table of one-seat teams, the app's slots and mode), and plays
 * it as AutoMoveTask does: card actions first, else a bot's choice through the game's ActionChooser.
 */
final class Bots {
    static final GameType TYPE = GameType.LOCAL_SOLO;

    private Bots() {
    }

    static AppPouilleux app() {
        return (AppPouilleux) RuntimeEnvironment.getApplication();
    }

    static Game newGame(int seats, boolean mystery, int pointsToWin) {
        AppPouilleux app = app();
        Game game = app.getGameFactory().createGame();
        game.getOptions().apply(app.getGameSettings(TYPE));
        game.getOptions().getOption(1001).setValue(mystery);
        game.getOptions().getOption(1).setValue(pointsToWin);
        TableConfig config = new TableConfig();
        for (int i = 0; i < seats; i++)
            config.teams.add(new TeamSlots(1));
        game.configure(config);
        app.setGame(TYPE, game);
        mode().onResume();
        return game;
    }

    static GameMode mode() {
        return app().gameModes[TYPE.ordinal()];
    }

    static State state(Game game) {
        return game.getCurrentRound().getCurrentState();
    }

    static PlayerState seat(Game game, int i) {
        return (PlayerState) game.getTableState().seats.get(i);
    }

    /** Plays the automatic actions (shuffle, removal, deal) until a player has to act. */
    static void runCardActions(Game game) throws Exception {
        for (boolean again = true; again && game.currentRound != null; ) {
            again = false;
            for (GameAction a : new ArrayList<GameAction>(state(game).getActions()))
                if (a.isCardAction()) {
                    mode().performAction(a);
                    again = true;
                    break;
                }
        }
    }

    /** The actions of one seat in the current state, as AutoMoveTask hands them to the chooser. */
    static ArrayList<GameAction> mine(Game game, Player player) {
        ArrayList<GameAction> mine = new ArrayList<>();
        for (Object a : state(game).getActions())
            if (((GameAction) a).player == player)
                mine.add((GameAction) a);
        return mine;
    }

    static <T extends GameAction> T offered(Game game, Class<T> kind, Player player) {
        for (Object a : state(game).getActions())
            if (kind.isInstance(a) && ((GameAction) a).player == player)
                return kind.cast(a);
        return null;
    }

    /**
     * One move: a card action, else the first seat (in seat order) whose bot choice exists. A
     * picked card is drawn with pick (the chooser's own draw uses Math.random), so two games fed
     * the same Random go on the same way. Returns false once no round is running.
     */
    static boolean step(Game game, Random pick) throws Exception {
        if (game.currentRound == null)
            return false;
        State state = state(game);
        for (GameAction a : new ArrayList<GameAction>(state.getActions()))
            if (a.isCardAction())
                return mode().performAction(a);
        ActionChooser chooser = new ActionChooser();
        for (Player p : game.getTableState().seats) {
            GameAction next = chooser.chooseAction(mine(game, p));
            if (next instanceof PickCardAction) {
                PickCardAction pickCard = (PickCardAction) next;
                List<cards.CardModel> from = pickCard.target.hand.cards;
                pickCard.canPlay(p, from.get(pick.nextInt(from.size())));
            }
            if (next != null)
                return mode().performAction(next);
        }
        throw new AssertionError("no bot can act in " + state.getName() + " " + state.getActions());
    }

    /** Plays until the current state is of the given kind. */
    static <T extends State> T stepTo(Game game, Class<T> kind, Random pick) throws Exception {
        for (int i = 0; i < 2000 && !kind.isInstance(state(game)); i++)
            step(game, pick);
        return kind.cast(state(game));
    }

    /** Plays the current round to its end. */
    static void playRound(Game game, Random pick) throws Exception {
        for (int i = 0; i < 5000 && step(game, pick); i++) {
        }
        if (game.currentRound != null)
            throw new AssertionError("round did not end");
    }

    /** Pauses and saves the game as the game screen's onPause does, then loads it as the app does. */
    static Game saveAndReload(Game game) {
        mode().onPause();
        PrefsWriter writer = new PrefsWriter();
        writer.writeObject(game);
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(AppPouilleux.getSaveKey(TYPE), writer.dump()).commit();
        app().games[TYPE.ordinal()] = null;
        Game loaded = app().getGame(TYPE, false);
        mode().onResume();
        return loaded;
    }

    static String dump(Game game) {
        PrefsWriter writer = new PrefsWriter();
        writer.writeObject(game);
        return writer.dump();
    }
}
