package game.rules;

import app.game.Game;
import app.game.GameFactory;
import app.game.Player;
import app.game.Round;
import app.game.State;
import app.prefs.PrefNode;
import app.prefs.PrefsWriter;
import cards.CardRef;
import json.JsonException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MakePairsAction extends State {
    /**
     * Players who still act in this state. It never contains null.
     */
    public final ArrayList playersMakingPair;

    public MakePairsAction(Round round) {
        super(round);
        this.playersMakingPair = new ArrayList();
    }

    /**
     * A null player is rejected.
     */
    public MakePairsAction(Round round, Player player) {
        super(round);
        ArrayList arrayList = new ArrayList();
        this.playersMakingPair = arrayList;
        arrayList.add(player);
        if (player == null) {
            throw new RuntimeException("Player can't be null");
        }
    }

    /**
     * The collection is copied. Any null entry is rejected.
     */
    public MakePairsAction(Round round, AbstractCollection collection) {
        super(round);
        ArrayList arrayList = new ArrayList();
        this.playersMakingPair = arrayList;
        arrayList.addAll(collection);
        if (arrayList.contains(null)) {
            throw new RuntimeException("playersMakingPair can't contain null player");
        }
    }

    @Override
    public final void save(PrefsWriter prefsWriter) {
        super.save(prefsWriter);
        // Players are stored as seat positions, and load maps them back with getSeatByIndex.
        prefsWriter.context = "playersMaking";
        ArrayList arrayList = this.playersMakingPair;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Integer.valueOf(((Player) it.next()).position));
        }
        prefsWriter.writeObject(arrayList2);
    }

    @Override
    public final boolean load(PrefNode prefNode, GameFactory gameFactory, Game game) {
        Player seatByIndex;
        ArrayList arrayList = this.playersMakingPair;
        // The list is cleared first so that loading replaces the players instead of appending to
        // them.
        arrayList.clear();
        Iterator<PrefNode> it = prefNode.children("playersMaking").iterator();
        while (it.hasNext()) {
            PrefNode child = it.next();
            Object value;
            try {
                value = child.node.plainValue();
            } catch (JsonException e) {
                e.printStackTrace();
                value = null;
            }
            int intValue = (Integer) value;
            seatByIndex = this.round.getTable().getSeatByIndex(intValue);
            // A saved position with no matching seat aborts the load.
            if (seatByIndex == null) {
                throw new RuntimeException(androidx.activity.f_2.concat("Can't find player with id ", intValue));
            }
            arrayList.add(seatByIndex);
        }
        // Players are restored before the base state is loaded.
        super.load(prefNode, gameFactory, game);
        return false;
    }

    @Override
    public final List createActions() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.playersMakingPair.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            PlayerState playerState = (PlayerState) player;
            int size = playerState.hand.size();
            CardRef cardRef = playerState.cards;
            // With at most one card in total, for example hand 1 and cards 0, only Pass is
            // offered. Otherwise Play is offered, plus Action when cards holds exactly one card,
            // or else Pass.
            if (cardRef.size() + size <= 1) {
                arrayList.add(new MakingPairCompleteAction(this, player));
            } else {
                arrayList.add(new MakePairAction(this, playerState));
                if (cardRef.size() == 1) {
                    arrayList.add(new CancelPairAction(this, playerState));
                } else {
                    arrayList.add(new MakingPairCompleteAction(this, player));
                }
            }
        }
        return arrayList;
    }

    @Override
    public final String getName() {
        return "MakePairs";
    }
}
