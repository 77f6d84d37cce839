/*
 * Holds the date, score and duration views of one history row.
 */
package app.history;

import android.widget.TextView;

public final class HistoryItemHolder {

    public TextView dateView;
    public TextView scoreView;
    public TextView durationView;

}
