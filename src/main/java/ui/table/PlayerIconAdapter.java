/*
 * Lists the players of one team as rows with an icon and a name. getView inflates a row once and
 * stores its views in a PlayerViewHolder tag. bindPlayer then sets the name from d_2.playerName,
 * using the context, the player and nameList, and picks the icon from the ordinal of the
 * controller's type. Count and items read team.players live, so the list follows whatever that
 * list holds.
 */
package ui.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.game.Player;
import app.game.Team;

import fr.selrerex.pouilleux.R;

import java.util.ArrayList;
import java.util.List;

public final class PlayerIconAdapter extends BaseAdapter {
    public final Context context;
    public final List nameList;
    public final Team team;

    public PlayerIconAdapter(Context context, Team team, ArrayList nameList) {
        if (team == null || context == null) {
            // throw null raises a NullPointerException; nameList is not checked.
            throw null;
        }
        this.team = team;
        this.context = context;
        this.nameList = nameList;
    }

    public final void bindPlayer(View view, Player player) {
        PlayerViewHolder playerViewHolder = (PlayerViewHolder) view.getTag();
        playerViewHolder.nameView.setText(com.bumptech.glide.d_2.playerName(this.context, player, this.nameList));
        // Ordinal 1 gets the robot icon, and ordinals 0 and 2 the person icon. Any other ordinal
        // leaves the image the view already had, which on a recycled row is the previous player's.
        int ordinal = player.controller.getType().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                playerViewHolder.icon.setImageResource(R.drawable.ic_baseline_android_24);
            } else if (ordinal == 2) {
                playerViewHolder.icon.setImageResource(R.drawable.ic_baseline_person_24);
            }
        } else {
            playerViewHolder.icon.setImageResource(R.drawable.ic_baseline_person_24);
        }
    }

    @Override
    public final int getCount() {
        return this.team.players.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.team.players.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Every item of team.players must be a Player, or this cast throws ClassCastException.
        Player player = (Player) this.team.players.get(position);
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.widget_player_icon_name, viewGroup, false);
            PlayerViewHolder playerViewHolder = new PlayerViewHolder();
            view.setTag(playerViewHolder);
            playerViewHolder.icon = view.findViewById(R.id.image);
            playerViewHolder.nameView = view.findViewById(R.id.textName);
            bindPlayer(view, player);
        } else {
            bindPlayer(view, player);
        }
        return view;
    }
}
