// Stub: androidx.room.util.CursorUtil under its shrunk name app.jobs.y_2 (q = getColumnIndexOrThrow), handed on
// to the real class.
package app.jobs;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class y_2 {

    private y_2() {
    }

    /** CursorUtil.getColumnIndexOrThrow(cursor, name) */
    public static int q(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
