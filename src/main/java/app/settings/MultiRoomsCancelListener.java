/*
 * Dialog button handler for the multiplayer rooms screen: mode 0 finishes the activity and closes
 * the multiplayer connection, and any other mode only cancels the dialog.
 */
package app.settings;

import android.content.DialogInterface;

import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;

public final class MultiRoomsCancelListener implements DialogInterface.OnClickListener {

    public final CGActivityMultiRooms rooms;

    public final int mode;

    public MultiRoomsCancelListener(CGActivityMultiRooms rooms, int mode) {
        this.mode = mode;
        this.rooms = rooms;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // finish only schedules the activity's teardown, so closing the connection right
                // afterwards still runs within this call.
                rooms.finish();
                rooms.multiplayer.closeConnection();
                break;
            default:
                dialog.cancel();
        }
    }
}
