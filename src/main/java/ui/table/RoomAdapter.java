/*
 * Shows the rooms in items as rows with a lock, state and speed icon, name, player count and
 * score. A panel with a join button opens below the selected row. getView binds the row on each
 * call and also drives the panel: it compares selectedPosition with expandedPosition to open or
 * close panels. The pending flags decide when expandedPosition catches up. The join button's
 * listener is the adapter itself. onClick joins the selected room through the activity behind
 * joinListener, asking first for a password when the room has one.
 */
package ui.table;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameFactory;

import app.game3.GameOptionsFactory;

import app.history.GameHistoryStore;

import settings.GameSettings;

import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;
import fr.selrerex.pouilleux.R;

import app.settings.MultiRoomsCancelListener;
import app.settings.OptionsDialogListener;

import game.room.RoomState;

import java.util.ArrayList;

public final class RoomAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Starts true, so the first expansion commits expandedPosition at once, before any panel has
     * been closed.
     */
    public boolean collapsePending;
    public final Context context;
    /**
     * The row whose panel counts as open; it stays -1, matching no row, until the first expansion
     * is committed.
     */
    public int expandedPosition;
    public boolean expandPending;
    public boolean joinEnabled;
    public final JoinListener joinListener;
    public final ArrayList items;
    public final GameFactory gameFactory;
    /**
     * One instance spins the state icon of every preparing room, so all of them turn in step.
     */
    public final RotateAnimation spinAnimation;
    /**
     * The chosen row; -1 matches no row, so no panel opens while it keeps that value.
     */
    public int selectedPosition = -1;
    /**
     * Created from the first room bound and then reused; each bind replaces its store with that
     * row's variant.
     */
    public GameHistoryStore optionsHolder = null;

    public RoomAdapter(Context context, GameFactory gameFactory, JoinListener joinListener) {
        this.expandedPosition = -1;
        this.expandPending = false;
        this.collapsePending = true;
        this.context = context;
        this.gameFactory = gameFactory;
        this.items = new ArrayList();
        this.joinListener = joinListener;
        this.joinEnabled = true;
        // The pivot is relative to the view itself, so with 0.5 it spins around its centre. It
        // repeats forever, one turn per 5 seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.spinAnimation = rotateAnimation;
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(5000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        RoomViewHolder roomViewHolder;
        RoomState roomState = (RoomState) this.items.get(position);
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_room, viewGroup, false);
            roomViewHolder = new RoomViewHolder();
            view.setTag(roomViewHolder);
            // Records which position this holder shows, so a later reuse for another position can
            // be detected below.
            roomViewHolder.position = Integer.valueOf(position);
            roomViewHolder.lockIcon = view.findViewById(R.id.imgLock);
            roomViewHolder.stateIcon = view.findViewById(R.id.imgState);
            roomViewHolder.speedIcon = view.findViewById(R.id.imgSpeed);
            roomViewHolder.nameText = view.findViewById(R.id.txtName);
            roomViewHolder.playersText = view.findViewById(R.id.txtJoueurs);
            roomViewHolder.scoreText = view.findViewById(R.id.txtScore);
            roomViewHolder.expandedPart = view.findViewById(R.id.expandedPart);
            roomViewHolder.infoText = new TextView(this.context);
            roomViewHolder.joinButton = view.findViewById(R.id.btnJoin);
            // Every row starts with its panel collapsed.
            roomViewHolder.expandedPart.setVisibility(View.GONE);
            if (roomViewHolder.infoText != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts 6 dp to pixels. Example: at densityDpi 480, 480 / 160 * 6 = 18 px on
                // every side.
                int margin = (int) (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f * 6);
                layoutParams.setMargins(margin, margin, margin, margin);
                // Index 0 puts the info text above the panel's other children.
                roomViewHolder.expandedPart.addView(roomViewHolder.infoText, 0, layoutParams);
            }
        } else {
            roomViewHolder = (RoomViewHolder) view.getTag();
        }
        roomViewHolder.joinButton.setEnabled(this.joinEnabled);
        float speed = 1.0f;
        try {
            // A missing key passes "" to parseFloat, which throws, so the speed stays 1.0.
            speed = Float.parseFloat(roomState.params.has("speed") ? (String) roomState.params.get("speed") : "");
        } catch (NumberFormatException e) {
            // a missing or malformed speed keeps the default
        }
        // The speed is clamped to 0.7..1.5, where -5s² + 18.5s - 13.5 rises from -3 to 3, so the
        // rounded step picks one of seven icons. Examples: 0.7 gives -3, 1.0 gives 0, and 1.1
        // gives 0.8, rounded to 1. A speed of 2 clamps to 1.5 and gives 3.
        float clamped = Math.min(1.5f, Math.max(0.7f, speed));
        double quadratic = -5.0f * clamped * clamped;
        double linear = clamped;
        int speedStep = (int) Math.round(linear * 18.5d + quadratic - 13.5d);
        // Steps -3 to 3 map to the minus-3 through plus-3 icons; any other step gives 0, which
        // hides the icon below.
        int iconRes = speedStep != -3 ? speedStep != -2 ? speedStep != -1 ? speedStep != 0 ? speedStep != 1 ? speedStep != 2 ? speedStep != 3 ? 0 : R.drawable.ic_speed_plus_3_white_24 : R.drawable.ic_speed_plus_2_white_24 : R.drawable.ic_speed_plus_1_white_24 : R.drawable.ic_speed_0_white_24 : R.drawable.ic_speed_minus_1_white_24 : R.drawable.ic_speed_minus_2_white_24 : R.drawable.ic_speed_minus_3_white_24;
        if (iconRes > 0) {
            roomViewHolder.speedIcon.setImageResource(iconRes);
            roomViewHolder.speedIcon.setVisibility(View.VISIBLE);
        } else {
            roomViewHolder.speedIcon.setVisibility(View.INVISIBLE);
        }
        // Any non-empty passwordProtected value shows the lock; GONE frees its space in the row.
        roomViewHolder.lockIcon.setVisibility(!roomState.passwordProtected.equals("") ? View.VISIBLE : View.GONE);
        // States 1 and above count as playing and get a still icon; lower states get the preparing
        // icon, spinning.
        roomViewHolder.stateIcon.setImageResource(roomState.state >= 1 ? R.drawable.room_playing : R.drawable.room_preparing);
        if (roomState.state >= 1) {
            roomViewHolder.stateIcon.clearAnimation();
        } else {
            roomViewHolder.stateIcon.startAnimation(this.spinAnimation);
        }
        roomViewHolder.nameText.setText(roomState.name);
        // Seats taken over total slots, for example "3/4".
        roomViewHolder.playersText.setText(roomState.players.players.size() + "/" + roomState.players.countSlots());
        // A room without a score parameter shows "-".
        roomViewHolder.scoreText.setText(roomState.params.has("score") ? (String) roomState.params.get("score") : "-");
        TextView textView = roomViewHolder.infoText;
        if (this.optionsHolder == null) {
            this.optionsHolder = new GameHistoryStore(roomState.variant);
        }
        GameHistoryStore gameHistoryStore = this.optionsHolder;
        GameSettings currentSettings = roomState.variant;
        if (currentSettings == null) {
            // A row whose room has no variant stops binding with this exception.
            throw new RuntimeException("OptionsManager can't be null");
        }
        gameHistoryStore.store = currentSettings;
        textView.setText("");
        // The info text and join label are reset on every bind, since a recycled row keeps what it
        // last showed.
        roomViewHolder.joinButton.setText(R.string.rejoindre);
        // The view was recycled from another position, so its panel is reset at once, without
        // animation. It is open, with the join handler, only if this row is the expanded one.
        if (roomViewHolder.position.intValue() != position) {
            // The panel opens at full wrapped height at once; it is measured first so it has a
            // size before it becomes visible.
            if (position == this.expandedPosition) {
                LinearLayout expandedPart = roomViewHolder.expandedPart;
                expandedPart.clearAnimation();
                expandedPart.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                expandedPart.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                expandedPart.setVisibility(View.VISIBLE);
                roomViewHolder.joinButton.setOnClickListener(this);
            } else {
                LinearLayout expandedPart = roomViewHolder.expandedPart;
                expandedPart.clearAnimation();
                expandedPart.setVisibility(View.GONE);
            }
            roomViewHolder.position = Integer.valueOf(position);
        }
        // Example: with selectedPosition 2 and expandedPosition -1, row 2 expands, and any other
        // row whose panel is visible collapses.
        boolean expanding = this.selectedPosition == position && this.selectedPosition != this.expandedPosition;
        boolean collapsing = roomViewHolder.expandedPart.getVisibility() != View.GONE && this.selectedPosition != position;
        if (expanding) {
            com.bumptech.glide.c_2.expand(roomViewHolder.expandedPart);
            // The expanding row gets the join handler; a collapsing row loses it, so its
            // button does nothing.
            roomViewHolder.joinButton.setOnClickListener(this);
            this.expandPending = true;
        } else if (collapsing) {
            com.bumptech.glide.c_2.collapse(roomViewHolder.expandedPart);
            roomViewHolder.joinButton.setOnClickListener(null);
            this.collapsePending = true;
        }
        // expandedPosition takes the selection only when both an expansion and a collapse are
        // pending. The first expansion commits at once because collapsePending starts true.
        // Clearing collapsePending makes a later change wait until some row collapses.
        if (this.expandPending && this.collapsePending) {
            this.expandedPosition = this.selectedPosition;
            this.collapsePending = false;
        }
        return view;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnJoin) {
            // The room comes from selectedPosition rather than from the clicked view.
            if (joinListener == null || getItem(this.selectedPosition) == null) {
                return;
            }
            RoomState roomState = (RoomState) getItem(this.selectedPosition);
            // joinListener must be a CGActivityMultiRooms, or this cast throws ClassCastException.
            CGActivityMultiRooms activity = (CGActivityMultiRooms) joinListener;
            activity.updateViewState(6);
            // The room name is stored on the activity before either path below.
            activity.reconnectToken = roomState.name;
            if (!roomState.passwordProtected.equals("")) {
                // A password room opens a dialog asking for it. Ok goes to OptionsDialogListener
                // with the text field and room, cancel goes to MultiRoomsCancelListener, and this
                // method returns without calling joinRoom.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, fr.selrerex.pouilleux.R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("Salle privée");
                builder.setMessage("Saisissez le mot de passe :");
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_edittext, null);
                EditText editText = dialogView.findViewById(R.id.editText);
                builder.setView(dialogView);
                builder.setPositiveButton("Ok", new OptionsDialogListener(activity, editText, roomState, 1));
                builder.setNegativeButton("Annuler", new MultiRoomsCancelListener(activity, 1));
                builder.show();
                return;
            }
            // A room without a password is joined at once: pendingName is cleared and joinRoom
            // gets the room and an empty string.
            activity.pendingName = "";
            activity.joinRoom(roomState, "");
        }
    }
}
