/*
 * Copies an edit field's text into the name of the player held by its EditDialogHolder after every
 * change. The other two callbacks do nothing.
 */
package ui.table;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final EditDialogHolder owner;

    public TextChangeWatcher(EditDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // owner.player must be set before the first edit, or this throws NullPointerException.
        this.owner.player.name = editable.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
