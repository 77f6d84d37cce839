package app.game.ui;

import android.view.View;

/**
 * Listener for player count adjustment buttons (Add/Remove player).
 */
public final class PlayerCountClickListener implements View.OnClickListener {
    public final TableConfigFragment owner;
    // 0 removes a player, any other value adds one
    public final int action;

    public PlayerCountClickListener(TableConfigFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 adds a player; adjustPlayerCount then keeps the result between 2
        // and 4.
        switch (this.action) {
            case 0:
                this.owner.adjustPlayerCount(-1);
                break;
            default:
                this.owner.adjustPlayerCount(1);
                break;
        }
    }
}
