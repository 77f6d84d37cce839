package app.cards.render;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Conteneur d'un drawable Glide. Sert à la fois aux cartes individuelles (voir
 * {@link app.overlay.SceneNode#renderCache}), au dos de carte et au plateau.
 *
 * <p>{@link #load} déclenche un chargement Glide si on n'a pas encore le drawable aux bonnes
 * dimensions, et renvoie le drawable prêt en cache, ou {@code null} si le chargement est en cours.</p>
 */
public final class CardImage {

    public final Context context;
    public final int resId;
    public final CardImageTarget target = new CardImageTarget(this);

    /**
     * -1 means nothing has been requested yet, so the first load() always starts a request.
     */
    public int width = -1, height = -1;
    public boolean loading = false;

    public Drawable drawable;
    public Runnable onReady;

    public CardImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * Charge (ou recharge si les dimensions ont changé) l'image.
     *
     * @param width   largeur cible en pixels
     * @param height  hauteur cible
     * @param onReady callback invoqué quand le drawable devient disponible
     * @return le drawable prêt, ou {@code null} si le chargement est encore en cours
     */
    public Drawable load(int width, int height, Runnable onReady) {
        if (this.width != width || this.height != height || this.drawable == null) {
            this.drawable = null;
            // Only the latest callback is kept, even while a request is in flight.
            this.onReady = onReady;
            // Only one request runs at a time. A call with other dimensions during a load keeps
            // the pending size, so the mismatch starts a new request on a later call once loading
            // is false.
            if (!loading) {
                loading = true;
                this.width = width;
                this.height = height;
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                        .load(resId)
                        .override(width, height);
                requestBuilder.into(target);
            }
            return null;
        }
        return drawable;
    }
}
