/*
 * Groups the text field, toggle button, text watcher and player profile that one edit row works
 * on.
 */
package ui.table;

import android.widget.EditText;
import android.widget.ImageButton;

import app.game.PlayerProfile;

public final class EditDialogHolder {
    public EditText editText;
    public PlayerProfile player;
    public ImageButton toggleButton;
    public TextChangeWatcher watcher;
}
