package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import fr.selrerex.pouilleux.R;

/**
 * An image button that keeps the visibility last set through setVisibility apart from visibility
 * changed internally, so the user's choice can be restored.
 */
public abstract class UserVisibilityButton extends ImageButton {

    public int userVisibility;

    public UserVisibilityButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.floatingActionButtonStyle);
        // Set initial user set visibility
        userVisibility = getVisibility();
    }

    /**
     * Pass fromUser false to show or hide the button without overwriting the user's choice kept in
     * userVisibility.
     */
    public final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        // Also set user set visibility if requested
        if (fromUser) {
            userVisibility = visibility;
        }
    }

    /**
     * Gets the visibility as set by the user with {@link #setVisibility(int)}.
     */
    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
}
