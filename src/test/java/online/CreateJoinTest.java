/*
 * Runs private-room scenarios through TwoPlayers, two client sessions named Ann and Bob against
 * the in-JVM game server, with a paused main looper. Network work is waited on with
 * Online.waitFor, and dialogs are read and dismissed with Online's helpers. Each test ends with
 * t.close.
 */
package online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.game.Game;
import app.game.PlayerType;

import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.pouilleux.ActivityMultiRoomsPouilleux;
import fr.selrerex.pouilleux.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A private room: made by Ann, refused to Bob with a wrong password, joined with the right one;
 * and the refusals and closings around it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateJoinTest {

    @Test
    public void wrongPasswordRefusedRightOneJoinsSitsAndStarts() throws Exception {
        TwoPlayers t = new TwoPlayers();
        t.creates(t.ann, "Ann's room", "secret");
        t.bobSees("Ann's room");

        // A wrong password makes Bob's join pending until the server answers; the refusal shows as
        // a dialog, and Bob has no room.
        t.bobJoins("Ann's room", "wrong");
        Online.waitFor(() -> !t.bob.joinPending);
        assertEquals(t.app.getString(R.string.incorrect_password), Online.message(Online.dialog()));
        assertNull(t.bob.room);
        // Dismissing the refusal first leaves the next dialog to the second attempt.
        Online.ok(Online.dialog());

        t.bobJoins("Ann's room", "secret");
        t.bobWaits();
        // Ann's own room must list both players before Bob takes his seat.
        Online.waitFor(() -> t.ann.room.players.players.size() == 2);
        t.bobSitsAnnStarts();

        Game annGame = t.ann.roomController.game;
        Game bobGame = t.bob.roomController.game;
        // The creator is master on both devices, and the joiner is not.
        assertTrue(t.ann.roomController.master);
        assertFalse(t.bob.roomController.master);
        // Seat 0 is controlled by Ann's local player and seat 1 by Bob's, each on its own device;
        // seat 2 holds a bot on both devices.
        assertSame(t.ann.localPlayer, annGame.getTableState().seats.get(0).controller);
        assertSame(t.bob.localPlayer, bobGame.getTableState().seats.get(1).controller);
        assertEquals(PlayerType.BOT, annGame.getTableState().seats.get(2).controller.getType());
        assertEquals(PlayerType.BOT, bobGame.getTableState().seats.get(2).controller.getType());
        t.close();
    }

    @Test
    public void takenRoomNameIsRefusedOnTheCreatePage() throws Exception {
        TwoPlayers t = new TwoPlayers();
        // Bob takes the name first, with no password.
        t.creates(t.bob, "Same name", "");
        ActivityMultiRoomsPouilleux lobby = t.lobby(t.ann);
        lobby.createRoomButton.performClick();
        CGActivityCreateGame create = Online.next(lobby, CGActivityCreateGame.class);
        create.internetFragment.boxNomPartie.setText("Same name");
        create.createButton.performClick();
        // The create button coming back enabled is the sign that the server's refusal has been
        // handled.
        Online.waitFor(create.createButton::isEnabled);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message joins the generic failure text and the name-taken reason with one space.
        assertEquals(t.app.getString(R.string.impossible_creer_partie) + " " + t.app.getString(R.string.nom_partie_utilise),
                message.getText().toString());
        // The create page stays open so the name can be changed, and Ann is in no room.
        assertFalse(create.isFinishing());
        assertNull(t.ann.room);
        t.close();
    }

    @Test
    public void masterLeavingClosesTheWaitingRoom() throws Exception {
        TwoPlayers t = new TwoPlayers();
        t.creates(t.ann, "Short room", "pw");
        t.bobSees("Short room");
        t.bobJoins("Short room", "pw");
        t.bobWaits();
        // Ann, the master, backs out of her preparation screen while Bob waits in the room.
        t.prepA.onBackPressed();
        Online.waitFor(t.prepB::isFinishing);
        // Bob's preparation screen must finish with result code 2.
        assertEquals(2, shadowOf(t.prepB).getResultCode());
        // Back in his lobby, the room is no longer shown (an empty list hides the list).
        Online.back(t.lobbyB, t.prepB, t.prepBStarted);
        Online.waitFor(() -> !t.lobbyB.refreshLayout.isRefreshing());
        // The room is gone either when the list is hidden because it is empty, or when no row has
        // the room's name.
        assertTrue(t.lobbyB.roomList.getVisibility() != android.view.View.VISIBLE
                || TwoPlayers.position(t.lobbyB, "Short room") == -1);
        t.close();
    }
}
