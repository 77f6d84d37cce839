package util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Resource helpers of the app.
 */
public final class Apps {

    private Apps() {
    }

    /** The resource ids (for instance drawables) listed in the typed array {@code arrayId}; 0 where an item is no resource. */
    public static int[] getResourceIds(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }
}
