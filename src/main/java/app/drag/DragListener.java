package app.drag;

import android.graphics.PointF;
import android.view.MotionEvent;

import app.overlay.SceneNode;

/**
 * Callbacks driven in order: start on press, move while dragging, end on release.
 */
public interface DragListener {
    boolean startDrag(final MotionEvent ev, final SceneNode target);
    boolean moveDrag(final MotionEvent ev, final SceneNode target);
    boolean endDrag(final MotionEvent ev, final SceneNode target);
    PointF getOffset();
}
