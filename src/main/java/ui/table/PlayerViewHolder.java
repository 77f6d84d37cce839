/*
 * Caches the icon and name views of one team-player row.
 */
package ui.table;

import android.widget.ImageView;
import android.widget.TextView;

public final class PlayerViewHolder {
    public ImageView icon;
    public TextView nameView;
}
