package app.cards.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import app.overlay.SceneNode;

import theme.Theme;

import settings.GameSettings;

import java.util.HashSet;

/**
 * Classe de base des renderers : cache d'images par nœud de scène et notification des écouteurs.
 */
public abstract class BaseRenderer {

    public Theme theme;

    public final HashSet<Runnable> listeners = new HashSet<>();

    public final Context context;

    /** Ressources de dessin partagées entre les sous-renderers. */
    public final OverlayPaints overlay;

    public final Paint paint;

    public final Path path;

    public final GameSettings settings;

    /** Facteur d'échelle appliqué au dessin. */
    public final float scale;

    public BaseRenderer(Context context, GameSettings settings, float scale) {
        this.context = context;
        this.settings = settings;
        this.scale = scale;
        overlay = new OverlayPaints(context, scale);
        paint = new Paint();
        path = new Path();
    }

    // ── Cache image ───────────────────────────────────────────────────────────

    /**
     * Retourne le conteneur d'image du nœud, en le créant au premier appel si le nœud
     * a une ressource associée.
     */
    public CardImage cardImageFor(SceneNode sceneNode) {
        // The resource id is fixed when the cache is first built. A later style change does not
        // reach a node that already has one.
        CardImage cardImage = sceneNode.renderCache;
        if (cardImage == null) {
            // An id of 0 or below means no resource. Null is returned and, since nothing is
            // cached, the warning repeats on every call.
            if (computeResId(sceneNode) > 0)
                cardImage = sceneNode.renderCache = new CardImage(context, computeResId(sceneNode));
            else Log.w("Render", "Try to cache a null resource");
        }
        return cardImage;
    }

    /**
     * Résout l'identifiant de ressource associé au nœud de scène.
     */
    public abstract int computeResId(SceneNode sceneNode);

    public void notifyListeners() {
        // A listener that adds or removes listeners during this loop makes the HashSet iterator
        // throw ConcurrentModificationException.
        for (Runnable runnable : listeners) {
            runnable.run();
        }
    }
}
