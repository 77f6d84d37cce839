/*
 * Handles a button of the quit-game dialog: mode 0 only cancels the dialog, and any other mode
 * confirms leaving the game.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import fr.selrerex.cgandroidapp.activities.CGActivityGame;
import fr.selrerex.pouilleux.R;

public final class GameQuitDialogListener implements DialogInterface.OnClickListener {

    public final CGActivityGame game;

    public final int mode;

    public GameQuitDialogListener(CGActivityGame game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.cancel();
                break;
            default:
                Toast.makeText(game, R.string.vous_avez_quitte_la_partie, Toast.LENGTH_SHORT).show();


                // The game mode leaves the game first; then result code 1 with the game type extra
                // is set before finish, so the result goes back to the activity that started this
                // one.
                game.gameMode.leaveGame();

                Intent intent = new Intent();
                intent.putExtra("GameType", game.gameType);
                game.setResult(1, intent);
                game.finish();
        }
    }
}
