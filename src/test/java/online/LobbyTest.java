/*
 * Checks the online lobby reached from the main menu and the client's reply handling. The first
 * visit prompts for a nickname before connecting; after OK the session says Hello and the room
 * list shows, and rooms made by other sessions appear after a refresh. An open row must still join
 * after its view is reused for another row. A reply that cannot be parsed must still answer its
 * own request, and an empty nickname is asked for again on the next visit.
 */
package online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.ActivityMultiRoomsPouilleux;
import fr.selrerex.pouilleux.AppPouilleux;
import fr.selrerex.pouilleux.R;

import app.ads.internal.Packet;

import game.room.RoomClient;

import json.JsonObject;

import network.NetworkClient;
import network.ReceivedDataTask;

import response.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The lobby: the nickname prompt the first time, then the connection and the room list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LobbyTest {

    @Test
    public void firstVisitAsksNicknameThenListsRooms() throws Exception {
        // serve sets the server's Hello answer ("open", no minimum version) and points the app at
        // it.
        AppPouilleux app = Online.serve("open", "");
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        menu.findViewById(R.id.btnOnline).performClick();
        ActivityMultiRoomsPouilleux lobby = Online.next(menu, ActivityMultiRoomsPouilleux.class);
        RoomClient session = app.getRoomClient();
        // While the prompt is up, the socket is still in state 0.
        assertEquals(app.getString(R.string.choose_nickname), Online.message(Online.dialog()));
        assertEquals(0, session.network.socket.state);
        ((EditText) Online.dialog().findViewById(R.id.editText)).setText("Ann");
        Online.ok(Online.dialog());
        // Hello with the nickname, then the room list (its create button shows).
        Online.waitFor(() -> session.connectionState == 2 && lobby.createRoomButton.getVisibility() == View.VISIBLE);
        // The nickname is saved into the app settings as option 201.
        assertEquals("Ann", app.getSettings().getOption(201).getValue());
        // The server gives the session a positive player id.
        assertTrue(session.localPlayer.id > 0);

        // A room made meanwhile by another player shows after a refresh.
        TwoPlayers other = new TwoPlayers();
        other.creates(other.bob, "Bob's room", "pw");
        shadowOf(lobby).clickMenuItem(R.id.refresh);
        Online.waitFor(() -> TwoPlayers.position(lobby, "Bob's room") >= 0);
        View row = TwoPlayers.row(lobby.roomList, TwoPlayers.position(lobby, "Bob's room"));
        assertEquals("Bob's room", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // The row shows one player of 3, and the lock icon because the room has a password.
        assertEquals("1/3", ((TextView) row.findViewById(R.id.txtJoueurs)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgLock).getVisibility());

        // The open row, bound again into a view recycled from another row, still joins.
        TwoPlayers third = new TwoPlayers();
        third.creates(third.bob, "Carl's room", "pw");
        shadowOf(lobby).clickMenuItem(R.id.refresh);
        Online.waitFor(() -> TwoPlayers.position(lobby, "Carl's room") >= 0);
        // The position is read again because the new room can move rows.
        int open = TwoPlayers.position(lobby, "Bob's room");
        // Clicking the row expands it.
        lobby.roomList.performItemClick(TwoPlayers.row(lobby.roomList, open), open, 0);
        Online.idle();
        TwoPlayers.row(lobby.roomList, open);
        // The view built for Carl's row is passed as convertView for the open row, so the adapter
        // must reset the expanded part and the join button on a reused view.
        View recycled = lobby.roomAdapter.getView(TwoPlayers.position(lobby, "Carl's room"), null, lobby.roomList);
        recycled = lobby.roomAdapter.getView(open, recycled, lobby.roomList);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.expandedPart).getVisibility());
        // performClick returns true only when a click listener ran.
        assertTrue(recycled.findViewById(R.id.btnJoin).performClick());
        // Joining a locked room prompts for its password.
        assertEquals("Saisissez le mot de passe :", Online.message(Online.dialog()));
        // All three sessions are closed so that no connection outlives the test.
        third.bob.closeConnection();
        other.bob.closeConnection();
        session.closeConnection();
    }

    /** A reply line that does not parse answers the oldest request as an error, so later replies stay in step. */
    @Test
    public void aReplyThatDoesNotParseAnswersItsRequest() {
        // No server is involved here: the reply is handed straight to ReceivedDataTask on this
        // client's socket.
        NetworkClient client = new NetworkClient(Online.app());
        List<Result> results = new ArrayList<>();
        Packet hello = new Packet();
        hello.payload = new JsonObject().put("Request", "type").put("Hello", "action");
        client.sendRequest(hello, results::add);
        // A reply line cut off mid-object cannot be parsed.
        new ReceivedDataTask(client.socket, "{\"type\":\"Result\",", 0).run();
        assertEquals(1, results.size());
        // The waiting callback still gets exactly one Result, with code 999.
        assertEquals(999, results.get(0).code);
        // The pending queue is emptied, so a later reply cannot be matched to a request already
        // answered.
        assertTrue(client.pendingRequests.isEmpty());
    }

    @Test
    public void anEmptyNicknameIsAskedForAgain() throws Exception {
        AppPouilleux app = Online.serve("open", "");
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        menu.findViewById(R.id.btnOnline).performClick();
        ActivityMultiRoomsPouilleux lobby = Online.next(menu, ActivityMultiRoomsPouilleux.class);
        // OK with nothing typed leaves the saved nickname empty.
        Online.ok(Online.dialog());
        assertEquals("", app.getSettings().getOption(201).getValue());
        // The lobby is closed and the session disconnected before the second visit.
        lobby.finish();
        app.getRoomClient().closeConnection();

        menu.findViewById(R.id.btnOnline).performClick();
        Online.next(menu, ActivityMultiRoomsPouilleux.class);
        // Since the stored nickname is still empty, the prompt appears again.
        assertEquals(app.getString(R.string.choose_nickname), Online.message(Online.dialog()));
        app.getRoomClient().closeConnection();
    }
}
