/*
 * An ad wrapper with nothing to show: getView always returns null.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.View;

import adcore.AdWrapper;

public final class NullAdView extends AdWrapper {
  public NullAdView(Context context) {
    super(context);
  }

  @Override
  public final View getView() {
    return null;
  }
}
