/*
 * Applies server results to the rooms screen. A join result either opens the preparation screen or
 * shows a join error message. A room list result picks a view state and, when rooms are present,
 * refills the room adapter.
 */
package app.settings;

import android.content.Intent;

import fr.selrerex.cgandroidapp.activities.CGActivityMultiPrepare;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.pouilleux.R;

import java.util.ArrayList;

import ui.table.RoomAdapter;
import game.room.RoomState;

public final class MultiRoomsResultHandler {

    public final CGActivityMultiRooms rooms;

    public MultiRoomsResultHandler(CGActivityMultiRooms rooms) {
        this.rooms = rooms;
    }

    public final void handleJoinResult(int error) {
        // The view state switches to 3 first, whatever the outcome.
        rooms.updateViewState(3);

        // zero is not a valid result code
        if (error == 0) {
            throw null;
        }

        int message;
        // Codes are shifted by one. Code 1 starts the preparation activity with request code 2,
        // and codes 3 to 6 map to specific messages. Code 2, or any code above 6, shows the
        // generic error. For example, error 4 lands on case 3, the incorrect-password text.
        switch(error - 1) {
            case 0:
                Intent intent = new Intent(rooms, CGActivityMultiPrepare.class);
                rooms.startActivityForResult(intent, 2);
                return;
            case 2:
                message = R.string.room_full;
                break;
            case 3:
                message = R.string.incorrect_password;
                break;
            case 4:
                message = R.string.network_issue;
                break;
            case 5:
                message = R.string.room_no_longer_exist;
                break;
            default:
                message = R.string.erreur_inconnu_sest_produite;
        }

        rooms.showMessageDialog(R.string.join_game, message);
    }

    public final void handleRoomList(ArrayList<RoomState> roomList, boolean success) {
        if (success) {
            // A successful but empty list uses state 2, and a failed request uses state 1. Only a
            // non-empty list replaces the adapter's items, clearing them first so no old rooms
            // remain.
            if ((roomList.size() > 0)) {
                rooms.updateViewState(3);
                RoomAdapter roomAdapter = rooms.roomAdapter;

                roomAdapter.items.clear();
                roomAdapter.items.addAll(roomList);
                roomAdapter.notifyDataSetChanged();
            } else {
                rooms.updateViewState(2);
            }
        }
        else {
            rooms.updateViewState(1);
        }
    }
}
