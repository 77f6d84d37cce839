/*
 * ChatView is a text view that shows the latest chat messages as HTML, newest at the bottom. Each
 * added message is tinted yellow and appended to a list that keeps the last 30. The whole list is
 * then re-rendered and scrolled so the last line is visible. When automatic opening is on, adding
 * a message also schedules scrollRunnable on the handler for 5 seconds later, restarting that
 * delay each time.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import fr.selrerex.pouilleux.R;

import java.util.ArrayList;

import kotlinx.coroutines.internal.k_2;

import text.Strings;

public final class ChatView extends AppCompatTextView {

    public final Handler handler = new Handler();
    /**
     * Already wrapped HTML strings, oldest first, trimmed to 30 entries by addMessage.
     */
    public final ArrayList messages = new ArrayList<>();
    /**
     * Set by the first scheduleScroll call so that the expand call runs only while it is false.
     */
    public boolean scheduled = false;
    public boolean automaticOpening = true;
    public final androidx.activity.ChatAutoClose scrollRunnable = new androidx.activity.ChatAutoClose(this, 27);

    public ChatView(Context context) {
        super(context, null, R.attr.chatWidgetStyle);
    }

    public void addMessage(String message) {
        // The font tag colours only this message; the list stores the wrapped form.
        message = k_2.concat("<font color='#FFFF00'>", message, "</font>");
        messages.add(message);
        // Adding the 31st message drops the oldest, so the list holds the 30 latest.
        while (messages.size() > 30) {
            messages.remove(0);
        }
        String completeMessage = "";
        for (String msg : (Iterable<String>) messages) {
            // A break goes before every message except the first; for A, B, C the text becomes
            // A<br>B<br>C.
            if (msg != messages.get(0)) {
                completeMessage = Strings.append(completeMessage, "<br>");
            }
            completeMessage = Strings.append(completeMessage, msg);
        }
        setText(Html.fromHtml(completeMessage));
        if (getLayout() != null) {
            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // getLineTop(lineCount) is the bottom of the last line, so the difference is how far
            // the text overflows; text 400 px tall in a 150 px view scrolls to 250, and text that
            // fits scrolls to 0.
            int scrollY = getLayout().getLineTop(getLineCount()) - getMeasuredHeight();
            Log.d("scroll", "" + scrollY);
            if (scrollY > 0)
                scrollTo(0, scrollY);
            else
                scrollTo(0, 0);
        }
        if (automaticOpening)
            scheduleScroll();
    }

    /**
     * Does nothing with no messages. Otherwise the runnable is removed and posted again, so it
     * runs 5000 ms after the most recent call rather than after the first.
     */
    public void scheduleScroll() {
        if (messages.isEmpty())
            return;
        if (!scheduled) {
            scheduled = true;
            com.bumptech.glide.c_2.expand(this);
        }
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 5000L);
    }

    public void setAutomaticOpening(boolean automatic) {
        automaticOpening = automatic;
    }
}
