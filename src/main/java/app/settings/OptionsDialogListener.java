/*
 * Shared dialog confirm handler; mode decides how view, payload and target are cast. Mode 0 and
 * the default mode set the payload option to true when the checkbox is ticked, then continue. The
 * main menu resumes after its notice, or the scores screen shows its interstitial if there is one.
 * Mode 1 reads the entered text as the room password and joins the payload room with it.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdWrapper;
import options.OptionItem;
import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.cgandroidapp.activities.CGActivityScores;
import game.room.RoomState;

public final class OptionsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Object payload;

    public final TextView view;

    public final AppCompatActivity target;

    public OptionsDialogListener(AppCompatActivity target,
                                 TextView view,
                                 Object payload,
                                 int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // An unticked box leaves the option untouched rather than setting it to false, so
                // an earlier true value survives.
                if (((CheckBox) view).isChecked()) {
                    ((OptionItem) payload).setValue(Boolean.TRUE);
                }
                ((CGActivityMainMenu) target).continueAfterNotice();
                break;
            case 1:
                CGActivityMultiRooms rooms = (CGActivityMultiRooms) target;

                String password = ((EditText) view).getText().toString();
                // The password is also kept in pendingName, the field that the rooms dialog
                // listener's default mode later passes to joinRoom.
                rooms.pendingName = password;

                rooms.joinRoom((RoomState) payload, password);
                break;
            default:
                if (((CheckBox) view).isChecked()) {
                    ((OptionItem) payload).setValue(Boolean.TRUE);
                }

                CGActivityScores scores = (CGActivityScores) target;

                AdWrapper interstitial = (AdWrapper) scores.interstitialAd.target;
                // A null wrapper means no ad is shown and no error is raised.
                if (interstitial != null) {
                    interstitial.show();
                }
        }

    }
}
