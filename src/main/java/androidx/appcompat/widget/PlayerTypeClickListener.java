package androidx.appcompat.widget;

import android.view.View;

import app.game.PlayerType;
import app.history.HistoryListAdapter;

import fr.selrerex.pouilleux.R;

import ui.table.EditDialogHolder;

/**
 * The app's click listener of a player row in the table editor (kind 2): switches the row's
 * player between human and computer and shows the matching icon.
 */
public final class PlayerTypeClickListener implements View.OnClickListener {

    public final HistoryListAdapter adapter;
    public final int kind;
    public final EditDialogHolder holder;

    public PlayerTypeClickListener(HistoryListAdapter adapter, int kind, EditDialogHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.player.type == PlayerType.HUMAN) {
            holder.player.type = PlayerType.BOT;
            holder.toggleButton.setImageResource(R.drawable.ic_baseline_android_24);
        } else {
            holder.player.type = PlayerType.HUMAN;
            holder.toggleButton.setImageResource(R.drawable.ic_baseline_person_24);
        }
    }
}
