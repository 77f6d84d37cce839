// Stub: androidx.core.graphics.ColorUtils under its shrunk name z.a_2 (called by app.shadow.ShadowPaints).
// Hands its shrunk member on to the real ColorUtils.
package z;

import androidx.core.graphics.ColorUtils;

public final class a_2 {

    private a_2() {
    }

    /** ColorUtils.setAlphaComponent(color, alpha) */
    public static int d(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
