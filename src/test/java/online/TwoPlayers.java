package online;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.game.PlayerProfile;
import app.game.PlayerType;

import fr.selrerex.cgandroidapp.activities.CGActivityCreateGame;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiPrepare;
import fr.selrerex.pouilleux.ActivityMultiRoomsPouilleux;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import game.room.RoomClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Supplier;

/**
 * Shared test helper: two people, each with their own app. Under Robolectric there is one
 * Application, so the second person is a second session made by the app's own factory
 * (GameFactory.createSession); while that person's screens are created the Application hands
 * them that session (its roomClient), and each screen keeps the session it got. Ann (the
 * Application's own session) makes the room, Bob joins it.
 */
final class TwoPlayers {
    final AppPouilleux app;
    final RoomClient ann;
    final RoomClient bob;
    ActivityMultiRoomsPouilleux lobbyA, lobbyB;
    CGActivityMultiPrepare prepA, prepB;
    ShadowActivity.IntentForResult prepAStarted, prepBStarted;

    TwoPlayers() throws Exception {
        app = Online.serve("open", "");
        app.getSettings().getOption(201).setValue("Ann");
        ann = app.getRoomClient();
        PlayerProfile player = new PlayerProfile(0, PlayerType.HUMAN);
        player.name = "Bob";
        player.uid = "bob";
        bob = app.getGameFactory().createSession(player, app.getVersion());
    }

    /** Screens created here belong to that person's app. */
    <T> T as(RoomClient person, Supplier<T> create) {
        app.roomClient = person;
        try {
            return create.get();
        } finally {
            app.roomClient = ann;
        }
    }

    ActivityMultiRoomsPouilleux lobby(RoomClient person) throws Exception {
        ActivityMultiRoomsPouilleux lobby = as(person,
                () -> Robolectric.buildActivity(ActivityMultiRoomsPouilleux.class).setup().get());
        Online.waitFor(() -> person.connectionState == 2 && !lobby.refreshLayout.isRefreshing());
        return lobby;
    }

    /** The person makes a private room for 3 players: a seat for the other, one left to a bot. */
    void creates(RoomClient person, String name, String password) throws Exception {
        lobbyA = lobby(person);
        lobbyA.createRoomButton.performClick();
        CGActivityCreateGame create = as(person, () -> Online.next(lobbyA, CGActivityCreateGame.class));
        ShadowActivity.IntentForResult started = Online.last;
        create.findViewById(R.id.btnPlus).performClick();
        create.internetFragment.boxNomPartie.setText(name);
        create.internetFragment.privateCheckBox.setChecked(true);
        create.internetFragment.passwordEdit.setText(password);
        create.createButton.performClick();
        Online.waitFor(create::isFinishing);
        Online.back(lobbyA, create, started);
        prepA = as(person, () -> Online.next(lobbyA, CGActivityMultiPrepare.class));
        prepAStarted = Online.last;
    }

    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Where the room is in the lobby's list (-1: not listed); other tests' rooms may show too. */
    static int position(ActivityMultiRoomsPouilleux lobby, String room) {
        for (int i = 0; i < lobby.roomAdapter.getCount(); i++)
            if (room.equals(((game.room.RoomState) lobby.roomAdapter.getItem(i)).name))
                return i;
        return -1;
    }

    /** Bob's lobby, once it lists the room. */
    void bobSees(String room) throws Exception {
        lobbyB = lobby(bob);
        Online.waitFor(() -> position(lobbyB, room) >= 0);
    }

    /** Bob picks the room in his list, taps Join and gives the password. */
    void bobJoins(String room, String password) {
        int position = position(lobbyB, room);
        ListView list = lobbyB.roomList;
        list.performItemClick(row(list, position), position, 0);
        Online.idle();
        row(list, position).findViewById(R.id.btnJoin).performClick();
        Online.idle();
        ((EditText) Online.dialog().findViewById(R.id.editText)).setText(password);
        Online.ok(Online.dialog());
    }

    /** Bob's waiting room, once his join is accepted. */
    void bobWaits() throws Exception {
        Online.waitFor(() -> bob.room != null);
        Online.idle();
        prepB = as(bob, () -> Online.next(lobbyB, CGActivityMultiPrepare.class));
        prepBStarted = Online.last;
    }

    /** Bob sits at the second place and is ready; Ann, the master, starts. */
    void bobSitsAnnStarts() throws Exception {
        ListView places = prepB.tableFragment.getView().findViewById(R.id.listPlaces);
        row(places, 1).findViewById(R.id.btnSitGetup).performClick();
        Online.waitFor(prepB.readyButton::isEnabled);
        prepB.readyButton.performClick();
        Online.waitFor(() -> ann.room.players.getPlayerAt(1, 0) != null && ann.room.players.getPlayerAt(1, 0).ready);
        prepA.readyButton.performClick();
        Online.waitFor(() -> prepA.isFinishing() && prepB.isFinishing());
        assertEquals(1, org.robolectric.Shadows.shadowOf(prepA).getResultCode());
        assertEquals(1, org.robolectric.Shadows.shadowOf(prepB).getResultCode());
    }

    /** Closes both connections (a departed client leaves its room on the server). */
    void close() {
        ann.closeConnection();
        bob.closeConnection();
    }
}
