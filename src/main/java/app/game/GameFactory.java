/*
 * Builds the game's parts: options and the game come from subclass methods, while the end
 * condition, packets, table, rounds, actions and states come from static methods. createAction and
 * createState map saved type names to classes; null yields null and an unknown name throws. New
 * and restored rounds take the first seat as their first player.
 */
package app.game;

import app.game3.PouilleuxGame;
import app.game3.GameOptionsFactory;

import cards.CardPacket;

import game.room.RoomClient;

import game.rules.*;

import network.NetworkClient;

import settings.GameSettings;

import app.prefs.PrefNode;

import java.util.ArrayList;

public abstract class GameFactory {

    public abstract GameSettings createOptions();

    public abstract PouilleuxGame createGame();

    public RoomClient createSession(PlayerProfile controller, String name) {
        // Only a GameOptionsFactory can create sessions; any other subclass fails this cast with
        // ClassCastException.
        GameOptionsFactory that = (GameOptionsFactory) this;
        NetworkClient client = new NetworkClient(that.context);
        return new RoomClient(that, client, controller, name);
    }

    public static EndCondition createEndCondition(Game g) {
        EndCondition condition = new EndCondition(g);
        // Options 1, 2 and 3 set the score target, point target and round limit, each cast to int.
        condition.scoreTarget = (int) g.getOptions().getOption(1).getValue();
        condition.pointTarget = (int) g.getOptions().getOption(2).getValue();
        condition.roundLimit = (int) g.getOptions().getOption(3).getValue();
        return condition;
    }

    public static CardPacket createCard() {
        return new CardPacket();
    }

    public static ArrayList<CardPacket> createPackets(Game g) {
        // Option 1002 picks the packet argument: 1 passes 1, any other value passes 2; the list
        // always holds one packet.
        int mode = (int) g.getOptions().getOption(1002).getValue();
        CardPacket p;
        if (mode == 1)
            p = com.bumptech.glide.d_2.newCardPacket(1);
        else
            p = com.bumptech.glide.d_2.newCardPacket(2);
        ArrayList<CardPacket> list = new ArrayList<>();
        list.add(p);
        return list;
    }

    public static ActionChooser createActionChooser() {
        return new ActionChooser();
    }

    public static PlayerCollection createTableState() {
        return new PlayerCollection();
    }

    public static GameAction createAction(String type, State owner) {
        if (type == null)
            return null;
        if (type.equals("PickCard"))
            return new PickCardAction(owner);
        if (type.equals("MakingPairComplete"))
            return new MakingPairCompleteAction(owner);
        if (type.equals("MakePair"))
            return new MakePairAction(owner);
        if (type.equals("Distribuer"))
            return new DistributeAction(owner);
        if (type.equals("ShufflePioche"))
            return new ShufflePiocheAction(owner);
        // RemoveCard is built with no player.
        if (type.equals("RemoveCard"))
            return new RemoveCardAction(owner, null);
        // Names not matched above, other than CancelPair, throw; CancelPair falls through to the
        // last line.
        if (!type.equals("CancelPair"))
            throw new RuntimeException("Build not implemented for Action ".concat(type));
        return new CancelPairAction(owner);
    }

    public static State createState(String type, Round owner) {
        if (type == null)
            return null;
        if (type.equals("Initial"))
            return new InitialState(owner);
        if (type.equals("Distribution"))
            return new DistributionState(owner);
        if (type.equals("MakePairs"))
            return new MakePairsState(owner);
        if (type.equals("ExchangeCard"))
            return new ExchangeCardState(owner);
        if (type.equals("RemovePouilleux"))
            return new RemovePouilleuxState(owner);
        if (!type.equals("Final"))
            throw new RuntimeException("Build not implemented for State ".concat(type));
        return new FinalState(owner);
    }

    public static GameTurn createRound(Game game, Round parent) {
        // seats.get(0) throws if the table has no seats yet.
        Player firstPlayer = game.getTableState().seats.get(0);
        return new GameTurn(game, firstPlayer, parent);
    }

    public static GameTurn restoreRound(Game game, GameTurn parent, PrefNode node) {
        GameTurn round = null;
        // A node without currentState counts as no round and yields null; Game.load throws on that
        // for archived rounds but accepts it for the current round.
        if (node.has("currentState")) {
            Player firstPlayer = game.getTableState().seats.get(0);
            round = new GameTurn(game, firstPlayer, parent);
            node.readRoot(round);
        }
        return round;
    }

    public static GameAction findAction(ArrayList<GameAction> actions, Class actionClass) {
        // Returns the first action that is an instance of actionClass, or null; failed casts are
        // skipped.
        GameAction action = null;
        for (GameAction a : actions) {
            try {
                action = (GameAction) actionClass.cast(a);
                break;
            } catch (ClassCastException ccEx) {
            }
        }
        return action;
    }
}
