// Stub: com.bumptech.glide.Glide under its shrunk name b_2, as the style carousel's inlined
// into(ImageView) calls it: with(context) = Glide.with(context), load(model). Hands on to the real
// Glide RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public final RequestManager requestManager;

    public b_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static b_2 with(Context context) {
        return new b_2(Glide.with(context));
    }

    public m_2 load(Object model) {
        return new m_2(requestManager.load(model));
    }
}
