/*
 * Caches the name text, icon and sit or stand-up button of one seat row.
 */
package ui.table;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class PlaceViewHolder {
    public Button actionButton;
    public ImageView icon;
    public TextView nameView;
}
