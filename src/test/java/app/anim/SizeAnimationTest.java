/*
 * Robolectric tests of SizeAnimation, driven by calling applyTransformation directly at
 * interpolated times on a bare View whose layout height starts at 0. Kind 0 grows the view and
 * kind 1 shrinks it, judged by layout height and visibility.
 */
package app.anim;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeAnimationTest {

    private View panel() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Test
    public void expandGrowsThenEndsAtNaturalSize() {
        View view = panel();
        SizeAnimation grow = new SizeAnimation(view, 200, 0);
        grow.applyTransformation(0f, new Transformation());
        // At time 0 the grow sets a height of 1, not 0.
        assertEquals(1, view.getLayoutParams().height);
        grow.applyTransformation(0.25f, new Transformation());
        // 0.25 of the 200 size gives a height of 50.
        assertEquals(50, view.getLayoutParams().height);
        grow.applyTransformation(1f, new Transformation());
        // At the end the height becomes WRAP_CONTENT, not a fixed 200.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
    }

    @Test
    public void collapseShrinksThenHides() {
        View view = panel();
        SizeAnimation shrink = new SizeAnimation(view, 200, 1);
        shrink.applyTransformation(0.25f, new Transformation());
        // The shrink at 0.25 leaves 200 - 0.25 * 200 = 150, and the view stays visible until the
        // end.
        assertEquals(150, view.getLayoutParams().height);
        assertEquals(View.VISIBLE, view.getVisibility());
        shrink.applyTransformation(1f, new Transformation());
        assertEquals(View.GONE, view.getVisibility());
    }
}
