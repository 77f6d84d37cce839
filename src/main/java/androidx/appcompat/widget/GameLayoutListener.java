package androidx.appcompat.widget;

import android.view.View;

import fr.selrerex.cgandroidapp.activities.CGActivityGame;

/**
 * Waits until the game view has a size, then removes itself and resumes the game mode (which
 * starts or continues the round).
 */
public final class GameLayoutListener implements View.OnLayoutChangeListener {

    public final Object target;
    public final int kind;

    public GameLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v.getWidth() > 0) {
            v.removeOnLayoutChangeListener(this);
            ((CGActivityGame) target).gameMode.onResume();
        }
    }
}
