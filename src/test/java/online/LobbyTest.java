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

import game.room.RoomClient;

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
        AppPouilleux app = Online.serve("open", "");
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        menu.findViewById(R.id.btnOnline).performClick();
        ActivityMultiRoomsPouilleux lobby = Online.next(menu, ActivityMultiRoomsPouilleux.class);
        RoomClient session = app.getRoomClient();
        assertEquals(app.getString(R.string.choose_nickname), Online.message(Online.dialog()));
        assertEquals(0, session.network.socket.state);
        ((EditText) Online.dialog().findViewById(R.id.editText)).setText("Ann");
        Online.ok(Online.dialog());
        // Hello with the nickname, then the room list (its create button shows).
        Online.waitFor(() -> session.connectionState == 2 && lobby.createRoomButton.getVisibility() == View.VISIBLE);
        assertEquals("Ann", app.getSettings().getOption(201).getValue());
        assertTrue(session.localPlayer.id > 0);

        // A room made meanwhile by another player shows after a refresh.
        TwoPlayers other = new TwoPlayers();
        other.creates(other.bob, "Bob's room", "pw");
        shadowOf(lobby).clickMenuItem(R.id.refresh);
        Online.waitFor(() -> TwoPlayers.position(lobby, "Bob's room") >= 0);
        View row = TwoPlayers.row(lobby.roomList, TwoPlayers.position(lobby, "Bob's room"));
        assertEquals("Bob's room", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("1/3", ((TextView) row.findViewById(R.id.txtJoueurs)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgLock).getVisibility());
        other.bob.closeConnection();
        session.closeConnection();
    }

    @Test
    public void anEmptyNicknameIsAskedForAgain() throws Exception {
        AppPouilleux app = Online.serve("open", "");
        CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
        menu.findViewById(R.id.btnOnline).performClick();
        ActivityMultiRoomsPouilleux lobby = Online.next(menu, ActivityMultiRoomsPouilleux.class);
        Online.ok(Online.dialog());
        assertEquals("", app.getSettings().getOption(201).getValue());
        lobby.finish();
        app.getRoomClient().closeConnection();

        menu.findViewById(R.id.btnOnline).performClick();
        Online.next(menu, ActivityMultiRoomsPouilleux.class);
        assertEquals(app.getString(R.string.choose_nickname), Online.message(Online.dialog()));
        app.getRoomClient().closeConnection();
    }
}
