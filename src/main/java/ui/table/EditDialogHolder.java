package ui.table;

import android.widget.EditText;
import android.widget.ImageButton;

import app.game.Player2;

/**
 * Ties an edit field to the player it renames, through its watcher.
 */
public final class EditDialogHolder {
    public EditText editText;
    public Player2 player;
    public ImageButton toggleButton;
    public TextChangeWatcher watcher;
}
