/*
 * Caches one room row's views, the info text added to its panel, and the position it last showed.
 * RoomAdapter compares that position to detect a row reused for another room.
 */
package ui.table;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RoomViewHolder {
    public Integer position;
    public Button joinButton;
    public TextView nameText;
    public ImageView lockIcon;
    public ImageView speedIcon;
    public ImageView stateIcon;
    public TextView playersText;
    public TextView scoreText;
    public LinearLayout expandedPart;
    public TextView infoText;
}
