package theme;

import android.graphics.Paint;

/**
 * Lazily built drawing resources of the renderer at a given scale. Kind 2 holds a Paint in
 * {@code cached}; kind 1 holds the kind 2 instance there once it is needed.
 */
public final class Theme {

    public final float scale;
    public Object cached;

    public Theme(float scale, int kind) {
        this.scale = scale;
        if (kind == 2) {
            cached = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
