/*
 * ItemAdapter is a BaseAdapter over a list of MediaItem, producing one row per item. The row shows
 * the item's label and loads its image resource with Glide, sized to the image view's maximum
 * width and height. getView reuses a recycled row through the ItemViewHolder stored as its tag. It
 * picks Glide transform options from the image view's scale type, chooses a Bitmap or Drawable
 * target from the request's transcode class, and starts the load into that target.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.m_2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.glide.resource.FitCenterTransform;
import com.bumptech.glide.util.Preconditions;

import fr.selrerex.pouilleux.R;

import java.util.ArrayList;
import java.util.List;

import request.RequestOptions;
import target.ImageTarget;
import com.bumptech.glide.util.Util;

@SuppressWarnings("NullableProblems")
public final class ItemAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Every element is cast to MediaItem in getItemId and getView, so the list must hold only
     * MediaItem objects.
     */
    public final List items;

    public ItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id, not its position, so ids follow items when the list is reordered.
        return ((MediaItem) items.get(position)).id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder viewHolder;
        // A null view means no row to recycle; the new row's child views are looked up once and
        // kept as its tag, so later reuse skips findViewById.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_swipeview_classic, viewGroup, false);
            viewHolder = new ItemViewHolder();
            viewHolder.imageView = view.findViewById(R.id.imageView);
            viewHolder.textView = view.findViewById(R.id.textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        MediaItem mediaItem = (MediaItem) items.get(position);
        viewHolder.textView.setText(mediaItem.label);
        // The override bounds the decoded size to the image view's maximum dimensions.
        m_2 request = (m_2) com.bumptech.glide.b_2.with(context).load(mediaItem.imageResId).override(
                viewHolder.imageView.getMaxWidth(),
                viewHolder.imageView.getMaxHeight());
        ImageView imageView = viewHolder.imageView;
        // The load must start on the main thread with a non-null image view; both checks throw
        // otherwise.
        Util.assertMainThread();
        Preconditions.checkNotNull(imageView);
        RequestOptions options;
        // Options chosen from the scale type go on a clone, so request keeps its own options.
        if (!RequestOptions.isSet(request.fields, 2048) && request.isTransformationAllowed && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    // CENTER_CROP pairs the CENTER_OUTSIDE downsample with a crop, so the image
                    // fills the view.
                    options = request.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    options = request.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    // Each branch other than CENTER_CROP also sets isScaleOnlyOrNoTransform on the
                    // clone.
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenterTransform());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_XY:
                    // FIT_XY gets the same options as CENTER_INSIDE.
                    options = request.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                default:
                    // Any other scale type, such as CENTER or MATRIX, falls through to the
                    // request's own options.
                    options = request;
                    break;
            }
        } else {
            options = request;
        }
        Class cls = request.transcodeClass;
        ImageTarget target;
        // The transcode class picks the target mode: Bitmap gets mode 0, Drawable or any subclass
        // gets mode 1, and any other class throws IllegalArgumentException.
        if (Bitmap.class.equals(cls)) {
            target = new ImageTarget(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Unhandled class: " + cls
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new ImageTarget(imageView, 1);
        }
        request.into(target, options);

        // Returns the recycled view when one was passed in, otherwise the new one.
        return view;
    }
}
