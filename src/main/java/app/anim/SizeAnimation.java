/*
 * Animates a view's layout height frame by frame, writing a new height into its layout params and
 * requesting layout on each step; the mode picks growth toward the target height or shrinking
 * followed by hiding.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Mode 0 grows the view up to the given height; any other mode shrinks it and then hides it.
public final class SizeAnimation extends Animation {
    public final View view;
    public final int height;
    public final int mode;

    public SizeAnimation(View view, int height, int mode) {
        this.mode = mode;
        this.view = view;
        this.height = height;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        switch (mode) {
            case 0: {
                // Growth floors height times progress but never goes below 1, so height 200 gives
                // 50 at 0.25 and 1 at 0.001; the last frame switches to WRAP_CONTENT so the view
                // takes its natural size.
                final int newHeight = interpolatedTime == 1.0f
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (height * interpolatedTime));
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
                break;
            }
            default:
                // The final shrink frame hides the view rather than setting height 0; earlier
                // frames give, for height 200 at 0.25, 200 - 50 = 150.
                if (interpolatedTime == 1.0f) {
                    this.view.setVisibility(View.GONE);
                } else {
                    this.view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
                break;
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
};
