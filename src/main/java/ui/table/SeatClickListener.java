/*
 * Routes clicks on a seat row's button to the adapter's TableListener. Mode 0 calls onSit with the
 * seat index from the button's tag, and any other mode calls onStandUp. Clicks on views with any
 * other id are ignored.
 */
package ui.table;

import android.view.View;

import fr.selrerex.pouilleux.R;

public final class SeatClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaceAdapter adapter;

    public SeatClickListener(PlaceAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (view.getId() == R.id.btnSitGetup) {
                    // The tag must be the Integer that PlaceAdapter set; it is unboxed into
                    // onSit's int.
                    adapter.listener.onSit((Integer) view.getTag());
                    return;
                }
                return;
            default:
                if (view.getId() == R.id.btnSitGetup) {
                    adapter.listener.onStandUp();
                    return;
                }
                return;
        }
    }
}
