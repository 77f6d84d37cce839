/*
 * One dialog listener whose mode picks both the action and how payload and dialogTarget are cast.
 * Mode 0 chooses a player in a game and clears afkDialog. Mode 1 runs a Runnable. Mode 2 saves an
 * entered nickname and connects. Any other mode joins the room whose name matches the payload.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.game.Player;
import fr.selrerex.cgandroidapp.activities.CGActivityGame;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.pouilleux.AppPouilleux;
import game.room.RoomState;

public final class MultiRoomsDialogListener implements DialogInterface.OnClickListener {

    /**
     * Its type depends on mode: Player for mode 0, Runnable for mode 1, EditText for mode 2, and
     * String for any other mode.
     */
    public final Object payload;

    public final AppCompatActivity dialogTarget;

    public final int mode;

    public MultiRoomsDialogListener(AppCompatActivity dialogTarget, Object payload, int mode) {
        this.mode = mode;
        this.dialogTarget = dialogTarget;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                CGActivityGame game = (CGActivityGame) dialogTarget;

                // The false flag goes to choosePlayer unchanged, and afkDialog is cleared
                // afterwards so the game no longer holds this dialog.
                game.gameMode.choosePlayer((Player) payload, false);

                game.afkDialog = null;
                break;
            case 1:
                ((Runnable) payload).run();
                break;
            case 2:
                String enteredName = ((EditText) payload).getText().toString();

                CGActivityMultiRooms rooms = (CGActivityMultiRooms) dialogTarget;
                rooms.multiplayer.localPlayer.name = enteredName;
                AppPouilleux app = rooms.app;

                // The nickname is kept in option 201, so the prompt is not shown again.
                app.getSettings().getOption(201).setValue(enteredName);

                rooms.dialog = null;

                rooms.multiplayer.connect();
                break;
            default:
                rooms = (CGActivityMultiRooms) dialogTarget;

                String gameName = (String) payload;
                String playerName = rooms.pendingName;

                // A linear scan by name: the first matching room is joined with pendingName and
                // the method returns at once. With no match, nothing happens.
                for (int i = 0; i < rooms.roomAdapter.getCount(); i++) {
                    RoomState state = (RoomState) rooms.roomAdapter.getItem(i);

                    if (gameName.equals(state.name)) {
                        rooms.joinRoom(state, playerName);
                        return;
                    }
                }
        }
    }
}
