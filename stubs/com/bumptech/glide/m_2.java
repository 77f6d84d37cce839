// Stub: com.bumptech.glide.RequestBuilder under its shrunk name m_2, as the style carousel's inlined
// into(ImageView) uses it. Wraps the real RequestBuilder: override, clone, optionalTransform (with
// its downsample strategy), into(target, options) = into(target) with the chosen options; fields,
// isTransformationAllowed and transcodeClass mirror the builder's own.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import request.RequestOptions;
import target.ImageTarget;

public final class m_2 extends RequestOptions {
    public final RequestBuilder<Drawable> builder;

    /** Set fields: 2048 once a transformation was chosen. */
    public int fields;

    /** Whether a transformation may still be chosen from the view's scale type. */
    public boolean isTransformationAllowed = true;

    /** The class the request gives. */
    public Class transcodeClass = Drawable.class;

    public m_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
        if (builder.isTransformationSet())
            fields |= 2048;
        isTransformationAllowed = builder.isTransformationAllowed();
    }

    public Object override(int width, int height) {
        return new m_2(builder.override(width, height));
    }

    @Override
    public m_2 clone() {
        return new m_2(builder.clone());
    }

    @SuppressWarnings("unchecked")
    public RequestOptions optionalTransform(DownsampleStrategy strategy, Transformation transformation) {
        return new m_2(builder.downsample(strategy).optionalTransform(transformation));
    }

    public void into(ImageTarget target, RequestOptions options) {
        RequestBuilder<Drawable> chosen = options instanceof m_2 ? ((m_2) options).builder : builder;
        chosen.into(new DrawableImageViewTarget(target.view));
    }
}
