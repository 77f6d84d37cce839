package androidx.activity;

import app.chat.ui.ChatView;

/**
 * The chat's auto-close task (kind 27), posted 5 s after the last message opened the chat; it
 * closes the chat again.
 */
public final class ChatAutoClose implements Runnable {

    public final Object target;
    public final int kind;

    public ChatAutoClose(Object target, int kind) {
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
