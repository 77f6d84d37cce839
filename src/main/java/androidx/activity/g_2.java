package androidx.activity;

import app.chat.ui.ChatView;

/**
 * App helper merged under this name: the chat's auto-close task (kind 27), posted 5 s after the
 * last message opened the chat; it closes the chat again.
 */
public final class g_2 implements Runnable {

    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChatView chat = (ChatView) target;
        if (chat.scheduled) {
            com.bumptech.glide.c_2.collapse(chat);
            chat.scheduled = false;
        }
    }
}
