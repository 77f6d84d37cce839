/*
 * Handles clicks in the history activity's dialogs. Mode 0 only dismisses the dialog. Any other
 * mode also maps the clicked item index to a deleteOlderGames argument and then rebuilds the list.
 */
package app.settings;

import android.content.DialogInterface;

import fr.selrerex.cgandroidapp.activities.CGActivityHistory;

public final class HistoryDialogListener implements DialogInterface.OnClickListener {

    public final CGActivityHistory history;

    public final int mode;

    public HistoryDialogListener(CGActivityHistory history, int mode) {
        this.mode = mode;
        this.history = history;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();

                // Items 0 to 3 map to arguments 1 to 4; for example, the third item (which = 2)
                // calls deleteOlderGames(3). Any other index deletes nothing, yet the list is
                // still rebuilt.
                switch(which) {
                    case 0:
                        history.historyStore.deleteOlderGames(1);
                        break;
                    case 1:
                        history.historyStore.deleteOlderGames(2);
                        break;
                    case 2:
                        history.historyStore.deleteOlderGames(3);
                        break;
                    case 3:
                        history.historyStore.deleteOlderGames(4);
                        break;
                }
                history.setupList();
        }
    }
}
