/*
 * Groups the paint, path and filter objects that one renderer shares. BaseRenderer's constructor
 * builds one instance from its context and scale. Only the text paint, the away label and the grey
 * filter are built here, and the static helper measures a player marker.
 */
package app.cards.render;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import app.overlay.PlayerMarkerNode;

import fr.selrerex.pouilleux.R;

/**
 * Ressources de dessin partagées par les renderers d'overlay.
 */
public final class OverlayPaints {

    /**
     * The constructor assigns none of these fields, so each one starts as null.
     */
    public Paint facePaint;
    public RadialGradient vignette;
    public Paint maskPaint;
    public Paint borderPaint;
    public Paint glowPaint;
    public Paint tintPaint;
    public Paint highlightPaint;
    public Path clipPath;
    public Path outlinePath;
    public RectF bounds;
    public TextPaint labelPaint;
    public Rect clipRect;
    public Paint dimPaint;

    public final Context context;

    /** Facteur d'échelle appliqué aux tailles de dessin. */
    public final float scale;

    public final TextPaint textPaint;

    public final String awayText;

    /** Filtre de désaturation (rendu en niveaux de gris). */
    public final ColorMatrixColorFilter greyFilter;

    public OverlayPaints(Context context, float scale) {
        this.context = context;
        this.scale = scale;

        // ── Typo ─────────────────────────────────────────────────────────────
        textPaint = new TextPaint();
        // The text size grows linearly with scale, so a scale of 1.5 gives 24.
        textPaint.setTextSize(scale * 16f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        awayText = context.getString(R.string.away);

        // A saturation of 0 turns every colour drawn through greyFilter into its grey level.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        greyFilter = new ColorMatrixColorFilter(cm);
    }

    /** Moitié du plus petit côté du marqueur. */
    public static float smallerHalfExtent(PlayerMarkerNode node) {
        PointF size = node.size;
        // Takes the smaller half of the two sides, so a 80 by 40 marker gives min(40, 20) = 20.
        return Math.min(size.x / 2f, size.y / 2f);
    }
}
