package app.cards.render;

import android.graphics.drawable.Drawable;

/**
 * Cible Glide d'une {@link CardImage}.
 *
 * <p>Quand la ressource est prête, le drawable est dimensionné, stocké dans l'image puis le
 * callback {@code onReady} est invoqué. Quand Glide libère la ressource, le drawable est vidé.</p>
 */
public final class CardImageTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public CardImageTarget(CardImage image) {
        this.image = image;
    }

    public final CardImage image;

    @Override
    public final void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // The drawable is sized to the dimensions requested in load().
        drawable.setBounds(0, 0, image.width, image.height);
        drawable.setDither(true);
        drawable.setFilterBitmap(true);
        image.drawable = drawable;
        // loading is cleared only after onReady returns, so a load() with new dimensions made from
        // inside the callback starts no request.
        final Runnable onReady = image.onReady;
        if (onReady != null) onReady.run();
        image.loading = false;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        image.drawable = null;
    }

    /** A failed load ends the loading, so a later load() asks again. */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        image.loading = false;
    }
}
