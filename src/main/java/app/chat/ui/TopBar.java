/*
 * TopBar is a toolbar themed with a wrapped context and given a translucent black background. It
 * can show or hide the chat menu action and writes a score into its first TextView child, found on
 * first use and then cached.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fr.selrerex.pouilleux.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class TopBar extends Toolbar {

    public TextView scoreView;

    public TopBar(Context context) {
        // The style is applied by wrapping the context before the superclass sees it.
        super(new ContextThemeWrapper(context, R.style.CG_TopBar), null, R.attr.topbarWidgetStyle);
        // Alpha 120 of 255 gives a black background at about 47% opacity.
        setBackgroundColor(Color.argb(120, 0, 0, 0));
    }

    public void setChatButtonVisible(boolean visible) {
        MenuItem chatItem = getMenu().findItem(R.id.actionChat);
        // findItem gives null when the menu has no such item, and in that case nothing changes.
        if (chatItem != null) {
            chatItem.setVisible(visible);
        }
    }

    public void setScore(String score) {
        // The first TextView among the children is taken as the score view and allowed to wrap
        // onto two lines; it is looked up only once.
        if (scoreView == null) {
            int i = 0;
            while (true) {
                if (i >= getChildCount()) {
                    break;
                }
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    scoreView = (TextView) child;
                    scoreView.setMaxLines(2);
                    scoreView.setSingleLine(false);
                    break;
                } else {
                    i++;
                }
            }
        }
        // If no TextView child was found, the score is dropped and the search runs again on the
        // next call.
        if (scoreView != null) {
            scoreView.setText(score);
        }
    }
}
