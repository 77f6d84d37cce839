/*
 * Touch callbacks receive the event and the scene node under it, return whether they consumed it,
 * and expose a touch offset.
 */
package app.drag;

import android.graphics.PointF;
import android.view.MotionEvent;

import app.overlay.SceneNode;

public interface DragListener {
    boolean onTouchDown(final MotionEvent ev, final SceneNode target);
    boolean onTouchMove(final MotionEvent ev, final SceneNode target);
    boolean onTouchUp(final MotionEvent ev, final SceneNode target);
    PointF getTouchOffset();
}
