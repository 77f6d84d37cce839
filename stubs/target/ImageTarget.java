// Stub: Glide's ImageViewTarget factory result under the name target.ImageTarget: kind 0 for a
// Bitmap request, 1 for a Drawable one; m_2.into hands it on to the real ImageView target.
package target;

import android.widget.ImageView;

public final class ImageTarget {
    public final ImageView view;
    public final int kind;

    public ImageTarget(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
