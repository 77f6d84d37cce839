package util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Path helper of the board's drawing: a rounded rectangle given by its centre and size.
 */
public final class PathShapes {

    private PathShapes() {
    }

    /** Resets {@code path} to a rounded rectangle of size width x height centred on (cx, cy), with corner radius r. */
    public static void roundedRectPath(Path path, float cx, float cy, float r, float width, float height) {
        path.reset();
        path.addRoundRect(new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f), r, r, Path.Direction.CW);
    }
}
