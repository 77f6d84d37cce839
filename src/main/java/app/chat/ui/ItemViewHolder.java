/*
 * Caches a row's image and label views, kept as the row's tag.
 */
package app.chat.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {

    public ImageView imageView;
    public TextView textView;
}
