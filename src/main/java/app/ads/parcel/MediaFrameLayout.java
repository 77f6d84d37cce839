/*
 * A FrameLayout that takes native media content and an image scale type through setters whose
 * bodies do no work in this class.
 */
package app.ads.parcel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nativead.NativeMediaContent;

public final class MediaFrameLayout extends FrameLayout {
  public MediaFrameLayout(final Context context) {
    super(context);
  }

  public void setMediaContent(final NativeMediaContent mediaContent) {
  }

  public void setImageScaleType(final ImageView.ScaleType scaleType) {
  }
}
