package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fr.selrerex.cgandroidapp.activities.CGActivityHistory;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;

/**
 * The app's list-row click listeners (not an appcompat class). The kind selects the screen:
 * 2 = history, 3 = online rooms.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;

    public final Object activity;

    public ListItemClickListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 2: {
                // A history row opens the scores of that saved game; the row id is the game's
                // date, the key of its record.
                CGActivityHistory history = (CGActivityHistory) this.activity;
                Intent intent = new Intent(history, CGActivityScores.class);
                intent.putExtra("GameId", id);
                history.startActivity(intent);
                break;
            }
            case 3: {
                // A room row becomes the selected (expanded) one.
                CGActivityMultiRooms rooms = (CGActivityMultiRooms) this.activity;
                rooms.roomAdapter.selectedPosition = position;
                rooms.roomAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
