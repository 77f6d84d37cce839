/*
 * Feeds a list of seat rows for a room, one per slot, each showing a player or a robot with a sit
 * or stand-up button. getView inflates a row once and keeps its views in a PlaceViewHolder tag.
 * bindView then refills the row on every call, whether it is new or recycled. Each button's tag
 * holds its row position. Its click listener is one of two SeatClickListeners shared by all rows,
 * and both report to the TableListener.
 */
package ui.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.game.PlayerProfile;
import app.game.PlayerType;
import app.game.TableConfig;
import app.game.TeamSlots;

import fr.selrerex.pouilleux.R;

import game.room.RoomState;

import java.util.ArrayList;

/**
 * Lists the seat slots of the current room; a null room shows an empty list.
 */
public final class PlaceAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Copied to each button when its row is bound, so a change shows only on rows bound
     * afterwards.
     */
    public boolean enabled;
    public final TableListener listener;
    public final SeatClickListener sitAction;
    public final SeatClickListener standAction;
    public RoomState room;

    public PlaceAdapter(Context context, TableListener listener) {
        if (context == null || listener == null) {
            // throw null raises a NullPointerException, so neither argument may be null.
            throw null;
        }
        this.room = null;
        this.context = context;
        this.listener = listener;
        this.enabled = true;
        // Mode 0 reports a sit at the tagged position and mode 1 a stand-up; these same two
        // instances serve every row.
        this.sitAction = new SeatClickListener(this, 0);
        this.standAction = new SeatClickListener(this, 1);
    }

    public final void bindView(View view, RoomState roomState, int position, PlayerProfile player) {
        boolean showButton;
        PlaceViewHolder placeViewHolder = (PlaceViewHolder) view.getTag();
        PlayerProfile humanPlayer = roomState.getHumanPlayer();
        // An empty slot (null player) counts as a robot, so it shows the robot name, the robot
        // icon and a sit button.
        boolean isBot = player == null || player.type == PlayerType.BOT;
        // Becomes true once the human player is found, by reference, in any team's slots.
        boolean seated = false;
        if (humanPlayer != null) {
            TableConfig slots = roomState.players;
            // looks for the human player in the seats of every team
            for (int t = 0; t < slots.teams.size(); t++) {
                ArrayList seatPlayers = ((TeamSlots) slots.teams.get(t)).slots;
                int index = -1;
                for (int s = 0; s < seatPlayers.size(); s++) {
                    if (seatPlayers.get(s) == humanPlayer) {
                        index = s;
                        break;
                    }
                }
                if (index >= 0) {
                    seated = true;
                    break;
                }
            }
        }
        if (isBot) {
            placeViewHolder.nameView.setText(R.string.robot_android);
            placeViewHolder.actionButton.setOnClickListener(this.sitAction);
            placeViewHolder.actionButton.setText(R.string.sasseoir);
            placeViewHolder.icon.setImageResource(R.drawable.ic_baseline_android_32);
        } else {
            // A ready player shows the name plus the ready label in brackets; a player who is not
            // ready keeps a trailing space after the name.
            String readyLabel = player.ready ? "(" + this.context.getResources().getString(R.string.pret) + ")" : "";
            placeViewHolder.nameView.setText(player.name + " " + readyLabel);
            placeViewHolder.actionButton.setText(R.string.selever);
            placeViewHolder.actionButton.setOnClickListener(this.standAction);
            placeViewHolder.icon.setImageResource(R.drawable.ic_baseline_person_32);
        }
        // Example: if the human sits in row 1, row 1 shows stand-up and every other row hides its
        // button. If the human is unseated, robot rows show sit. With no human player, seated
        // stays false, so every robot or empty row shows sit and human rows show nothing.
        if (humanPlayer == player) {
            showButton = true;
        } else {
            showButton = !seated && isBot;
        }
        // INVISIBLE rather than GONE, so a hidden button keeps its space in the row.
        placeViewHolder.actionButton.setVisibility(showButton ? View.VISIBLE : View.INVISIBLE);
        // SeatClickListener reads this tag as the seat index it passes to onSit.
        placeViewHolder.actionButton.setTag(Integer.valueOf(position));
        placeViewHolder.actionButton.setEnabled(this.enabled);
    }

    @Override
    public final int getCount() {
        RoomState roomState = this.room;
        if (roomState == null) {
            return 0;
        }
        return roomState.players.countSlots();
    }

    @Override
    public final Object getItem(int position) {
        // Only called for positions below getCount, which is 0 while room is null.
        return this.room.players.getPlayerAt(position, 0);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Fetched before the branch because both paths bind the same player.
        PlayerProfile player = this.room.players.getPlayerAt(position, 0);
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_place, viewGroup, false);
            PlaceViewHolder placeViewHolder = new PlaceViewHolder();
            view.setTag(placeViewHolder);
            placeViewHolder.nameView = view.findViewById(R.id.txtName);
            placeViewHolder.actionButton = view.findViewById(R.id.btnSitGetup);
            placeViewHolder.icon = view.findViewById(R.id.imageView);
            // bindView sets the text, icon, listener, visibility, tag and enabled state, so it
            // fully overwrites a recycled row too.
            bindView(view, this.room, position, player);
        } else {
            bindView(view, this.room, position, player);
        }
        return view;
    }
}
