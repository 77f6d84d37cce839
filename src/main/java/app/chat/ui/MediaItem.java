/*
 * One carousel entry: adapter item id, label text and an image resource id that Glide loads.
 */
package app.chat.ui;

public final class MediaItem {

    public final int id;
    public final String label;
    public final int imageResId;

    public MediaItem(int id, int imageResId, String label) {
        this.id = id;
        this.label = label;
        this.imageResId = imageResId;
    }
}
