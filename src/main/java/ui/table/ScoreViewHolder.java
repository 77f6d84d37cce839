/*
 * Holds the six score TextViews of one round row, one per team column.
 */
package ui.table;

import android.widget.TextView;

public final class ScoreViewHolder {
    public TextView[] points;
}
