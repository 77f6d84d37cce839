package app.compat;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.PersistableBundle;

import fr.selrerex.pouilleux.R;

import app.graphics.StateTransition;

/**
 * Thin wrappers over platform drawable, outline and bundle calls.
 */
public abstract class CompatHelper {

    /**
     * Both methods use the same key; getWorkSpecId returns null when it is absent.
     */
    public static boolean hasWorkSpecId(PersistableBundle extras) {
        return extras.containsKey("EXTRA_WORK_SPEC_ID");
    }

    /**
     * Passing false means the transition plays only in the from-to direction.
     */
    public static void addIndeterminateTransition(AnimatedStateListDrawable animSelector, StateTransition transition) {
        animSelector.addTransition(R.id.indeterminate, fr.selrerex.pouilleux.R.id.unchecked, transition, false);
    }

    public static String getWorkSpecId(PersistableBundle extras) {
        return extras.getString("EXTRA_WORK_SPEC_ID");
    }

    public static void hideOutline(Outline outline) {
        // Alpha 0 makes the outline fully transparent.
        outline.setAlpha(0.0f);
    }

    /**
     * The rectangle spans from the origin to width by height.
     */
    public static void setRoundedOutline(Outline outline, int width, int height, float radius) {
        outline.setRoundRect(0, 0, width, height, radius);
    }

    public static void addCheckedTransition(AnimatedStateListDrawable animSelector, StateTransition transition) {
        animSelector.addTransition(fr.selrerex.pouilleux.R.id.checked, fr.selrerex.pouilleux.R.id.unchecked, transition, false);
    }

    public static void tintWhite(ShapeDrawable shaceDrawable) {
        shaceDrawable.setTint(Color.WHITE);
    }
}
