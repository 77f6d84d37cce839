package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import app.game.FinalState;
import app.game.Game;
import app.game.GameAction;
import app.game.Player;
import app.game.State;
import app.game.Team;
import app.game3.ContinueActionView;
import app.overlay.SceneNode;
import cards.CardModel;
import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import fr.selrerex.pouilleux.ActivityGamePouilleux;
import fr.selrerex.pouilleux.R;
import game.rules.CancelPairAction;
import game.rules.MakePairAction;
import game.rules.MakingPairCompleteAction;
import game.rules.PickCardAction;
import gametypes.GameType;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * A solo game followed as a person plays it: main menu, solo, new game, 3 players with the default
 * variant, then the game screen (the human taps cards or presses "Terminer", the bots play by
 * themselves) with the scores screen after each round, until a team reaches the points to win.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoloGameTest {

    @Test
    public void soloGamePlaysToTheEnd() throws Exception {
        ActivityController<CGActivityMainMenu> mc = Robolectric.buildActivity(CGActivityMainMenu.class).setup();
        CGActivityMainMenu menu = mc.get();
        Screens.idle(0);
        menu.findViewById(R.id.btnSolo).performClick();
        Screens.idle(500);
        menu.findViewById(R.id.btnNouvellePartie).performClick();
        IntentForResult toCreate = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(CGActivityCreateGame.class.getName(), toCreate.intent.getComponent().getClassName());

        // the creation page: one more player than the default 2, then "create"
        ActivityController<CGActivityCreateGame> cc = Robolectric.buildActivity(CGActivityCreateGame.class,
                toCreate.intent).setup();
        CGActivityCreateGame create = cc.get();
        Screens.idle(0);
        create.findViewById(R.id.btnPlus).performClick();
        create.findViewById(R.id.btnCreerPartie).performClick();
        assertTrue(create.isFinishing());
        assertEquals(3, shadowOf(create).getResultCode());
        cc.pause().stop().destroy();

        // result 3 chains the menu into the game screen
        shadowOf(menu).receiveResult(toCreate.intent, 3, null);
        IntentForResult toGame = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(ActivityGamePouilleux.class.getName(), toGame.intent.getComponent().getClassName());
        Game game = menu.app.getGame(GameType.LOCAL_SOLO, false);
        assertEquals(3, game.getTableState().seats.size());
        mc.pause().stop();

        ActivityController<ActivityGamePouilleux> gc = Robolectric.buildActivity(ActivityGamePouilleux.class,
                toGame.intent).setup();
        ActivityGamePouilleux screen = gc.get();
        Screens.draw(screen);
        ContinueActionView view = (ContinueActionView) screen.gameView;
        Player me = view.currentPlayer;
        assertTrue(me.isHuman());

        int rounds = 0;
        int humanTaps = 0;
        int terminerClicks = 0;
        String lastContinueText = null;
        for (int step = 0; step < 20000 && !screen.isFinishing(); step++) {
            Screens.idle(300);
            State state = game.getCurrentRound().currentState;
            if (state instanceof FinalState) {
                Screens.idle(2000);
                IntentForResult toScores = shadowOf(screen).getNextStartedActivityForResult();
                assertNotNull("the scores screen opens after each round", toScores);
                assertEquals(CGActivityScores.class.getName(), toScores.intent.getComponent().getClassName());
                gc.pause().stop();
                ActivityController<CGActivityScores> sc = Robolectric.buildActivity(CGActivityScores.class,
                        toScores.intent).setup();
                rounds++;
                if (rounds == 1)
                    Screens.save(sc.get(), "scores.png");
                Button next = sc.get().findViewById(R.id.btnContinuer);
                lastContinueText = next.getText().toString();
                next.performClick();
                assertTrue(sc.get().isFinishing());
                sc.pause().stop().destroy();
                gc.restart();
                shadowOf(screen).receiveResult(toScores.intent, shadowOf(sc.get()).getResultCode(), null);
                gc.resume();
                continue;
            }
            if (!myTurn(state, me))
                continue;
            if (humanTaps <= 3)
                Screens.save(screen, "game.png");
            else
                Screens.draw(screen);
            if (tapCard(view, state, me)) {
                humanTaps++;
            } else {
                view.actionView.findViewById(R.id.btnTerminer).performClick();
                terminerClicks++;
            }
        }

        assertTrue("the game ends", game.isOver());
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(game.rounds.size(), rounds);
        assertTrue(rounds > 1);
        assertTrue(humanTaps > 0);
        assertTrue(terminerClicks > 0);
        assertEquals(screen.getString(R.string.finish), lastContinueText);
        int target = game.getWinCondition().scoreTarget;
        int best = 0;
        for (Team t : game.getTableState().teams)
            best = Math.max(best, game.getCurrentRound().score.getTotal(t));
        assertTrue(target > 0 && best >= target);
        gc.pause().stop().destroy();

        // the finished game hands the menu its result: the menu goes back to its first page
        shadowOf(menu).receiveResult(toGame.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        mc.restart().resume();
        Screens.idle(500);
        assertTrue(menu.findViewById(R.id.btnSolo).isShown());
        // the finished game is not offered to continue, only a new one
        menu.findViewById(R.id.btnSolo).performClick();
        Screens.idle(500);
        assertTrue(menu.findViewById(R.id.btnNouvellePartie).isShown());
        assertFalse(menu.findViewById(R.id.btnContinuer).isShown());
    }

    /** The human has a move of a person to make: a pair, "Terminer" or a card to pick. */
    public static boolean myTurn(State state, Player me) {
        for (Object o : state.getActions())
            if (((GameAction) o).player == me && (o instanceof MakePairAction || o instanceof MakingPairCompleteAction
                    || o instanceof PickCardAction))
                return true;
        return false;
    }

    /**
     * Taps (down and up through the game view, on a visible point of the card) a card the human
     * may play: first one that makes a pair or is picked from the neighbour, else a front card that
     * pairs with nothing (cancel). Returns false when only "Terminer" is left.
     */
    public static boolean tapCard(ContinueActionView view, State state, Player me) {
        for (int pass = 0; pass < 2; pass++) {
            for (Object entry : view.entityRegistry.nodesByData.entrySet()) {
                Map.Entry<Object, SceneNode> e = (Map.Entry<Object, SceneNode>) entry;
                if (!(e.getKey() instanceof CardModel))
                    continue;
                CardModel card = (CardModel) e.getKey();
                for (Object o : state.getActions()) {
                    GameAction action = (GameAction) o;
                    if (action instanceof MakingPairCompleteAction || (action instanceof CancelPairAction) != (pass == 1)
                            || !action.canPlay(me, card) || (pass == 0 && !worthPlaying(me, card)))
                        continue;
                    PointF p = visiblePoint(view, e.getValue());
                    if (p == null)
                        continue;
                    long t = SystemClock.uptimeMillis();
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
                    return true;
                }
            }
        }
        return false;
    }

    /** A point of the view near the card's centre where the board's hit test finds it (not hidden by others). */
    static PointF visiblePoint(ContinueActionView view, SceneNode node) {
        PointF centre = node.getWorldPosition();
        view.board.toParentSpace(centre);
        PointF p = new PointF();
        for (int r = 0; r < 80; r += 2) {
            for (int dx = -r; dx <= r; dx += 2) {
                for (int dy = -r; dy <= r; dy += (Math.abs(dx) == r ? 2 : 2 * r)) {
                    p.set(centre.x + dx, centre.y + dy);
                    view.board.toChildSpace(p);
                    if (view.board.hitTest(p.x, p.y) == node)
                        return new PointF(centre.x + dx, centre.y + dy);
                }
            }
        }
        return null;
    }

    /** A card of the human's hand is worth moving only when another of the hand or front pairs with it. */
    static boolean worthPlaying(Player me, CardModel card) {
        game.rules.PlayerState mine = (game.rules.PlayerState) me;
        if (!me.hand.cards.contains(card))
            return true;
        for (Object o : mine.cards.cards)
            if (com.bumptech.glide.d_2.isPair(card, (CardModel) o))
                return true;
        if (!mine.cards.cards.isEmpty())
            return false;
        for (Object o : me.hand.cards)
            if (com.bumptech.glide.d_2.isPair(card, (CardModel) o))
                return true;
        return false;
    }
}
