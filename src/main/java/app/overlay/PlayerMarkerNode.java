/*
 * Draws a round player token with a name bar, on draw layer 5 only and only while isVisibleNow
 * reports true. Every paint, shader, path and rect it uses lives on the renderer's OverlayPaints
 * and is created on first need. All markers drawing through one renderer therefore share them, and
 * settings fixed at creation, such as stroke widths and text size scaled by p.scale, stay as first
 * set. Each pass draws, in order, the shaded face, the player icon, the away text, the inner and
 * outer rings, the bar track, an optional progress fill, the bar outline and the shortened name.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import fr.selrerex.pouilleux.R;

import app.engine.EngineContext;
import app.game.Player;
import app.game.PlayerProfile;
import app.game.PlayerType;
import app.cards.render.CardRenderer;
import app.cards.render.OverlayPaints;

import androidx.core.content.res.ResourcesCompat;

import util.PathShapes;

public final class PlayerMarkerNode extends SceneNode {
    /**
     * When true, the inner ring is blue at width 8 instead of grey at width 3, and it takes the
     * grey filter while the player is away.
     */
    public boolean highlighted;
    /**
     * Only values strictly between 0 and 1 draw a fill, and the fill gets narrower as the value
     * grows.
     */
    public float sweepProgress;

    public PlayerMarkerNode(EngineContext context, Player model) {
        super(context, model);
        // Markers are never picked, because the inherited hitTest returns null when pickable is
        // false.
        this.pickable = false;
    }

    @Override
    public final void onDraw(Canvas canvas, CardRenderer cardRenderer, int layer) {
        // The layer is checked first, so isVisibleNow, and the tween upkeep it runs, happens only
        // on the layer-5 pass.
        if (layer != 5 || !this.isVisibleNow()) return;

        Player player = this.player;
        OverlayPaints p = cardRenderer.overlay;

        // Resolve player's name (use localized label for bots)
        PlayerProfile controller = player.controller;
        String label = controller.name;
        // Bots show the localized string resource instead of the profile's name, and that text is
        // what the bar label shortens.
        if (controller.getType() == PlayerType.BOT) {
            Context ctx = p.context;
            label = ctx.getResources().getString(R.string.android);
        }

        // Compute sizing helpers
        float innerR = OverlayPaints.smallerHalfExtent(this) * 0.8f;
        // Example: if smallerHalfExtent gives 50, the face circle has radius 50 and innerR is 40,
        // which sizes the gradient and matches the icon's half size.
        float outerR = OverlayPaints.smallerHalfExtent(this);

        // Lazily create vignette shader for the face
        if (p.vignette == null) {
            int c0 = Color.argb(255, 240, 240, 240);
            int c1 = Color.argb(255, 150, 150, 150);
            float half = -innerR / 2f;
            // The gradient centre sits up and left of the origin by innerR/2, at (-20, -20) with
            // radius 80 in the example above. Being cached, it keeps the size of whichever marker
            // created it.
            p.vignette = new RadialGradient(half, half, 2f * innerR, c0, c1, Shader.TileMode.REPEAT);
        }

        // Lazily create face paint
        if (p.facePaint == null) {
            Paint face = new Paint();
            p.facePaint = face;
            face.setStyle(Paint.Style.FILL);
            p.facePaint.setColor(Color.argb(255, 0, 0, 0));
            p.facePaint.setShader(p.vignette);
        }

        // Draw token base
        canvas.drawCircle(0f, 0f, outerR, p.facePaint);

        // Compute icon bounds
        float outerInset  = OverlayPaints.smallerHalfExtent(this) * 0.8f;

        // Lazily create mask paint
        if (p.maskPaint == null) {
            Paint mask = new Paint();
            p.maskPaint = mask;
            mask.setStyle(Paint.Style.FILL);
            p.maskPaint.setColor(Color.argb(255, 100, 100, 100));
        }

        // Choose icon based on player type
        Drawable icon;
        // Cases go by enum ordinal: ordinal 1 gets the android drawable, ordinals 0 and 2 get the
        // person drawable, and any other ordinal draws no icon. The drawable is loaded again on
        // every draw.
        switch (player.controller.getType().ordinal()) {
            case 1:
                icon = ResourcesCompat.getDrawable(p.context.getResources(), R.drawable.ic_baseline_android_24, null);
                break;
            case 0:
            case 2:
                icon = ResourcesCompat.getDrawable(p.context.getResources(), R.drawable.ic_baseline_person_24, null);
                break;
            default:
                icon = null;
                break;
        }

        // Draw icon, greyed out when the player is away
        ColorMatrixColorFilter greyFilter = p.greyFilter;
        if (icon != null) {
            // The int casts truncate, so an inset of 40.7 gives bounds from -40 to 40 around the
            // origin.
            int half = (int) -outerInset;
            int size = (int) outerInset;
            icon.setBounds(half, half, size, size);
            boolean afk = player.controller.afk;
            icon.setColorFilter(afk ? greyFilter : null);
            icon.draw(canvas);
        }

        // Draw "away" overlay when AFK
        if (player.controller.afk) {
            // The text is drawn at the origin with the shared textPaint, on top of the icon.
            canvas.drawText(p.awayText, 0f, 0f, p.textPaint);
        }

        // Base ring radius
        float baseRing = OverlayPaints.smallerHalfExtent(this);

        // Ensure outer ring paint exists
        if (p.highlightPaint == null) {
            Paint stroke = new Paint();
            p.highlightPaint = stroke;
            stroke.setStyle(Paint.Style.STROKE);
            // The width uses p.scale at creation time, and later scale changes do not reach this
            // cached paint.
            p.highlightPaint.setStrokeWidth(3f * p.scale);
            p.highlightPaint.setColor(Color.argb(255, 50, 50, 50));
        }

        // Prepare border ring paint
        if (p.borderPaint == null) {
            Paint ring = new Paint();
            p.borderPaint = ring;
            ring.setStyle(Paint.Style.STROKE);
        }

        // Highlighted ring is blue and wider
        float ringWidth;
        if (this.highlighted) {
            p.borderPaint.setColor(Color.argb(255, 0, 120, 255));
            boolean afk = player.controller.afk;
            p.borderPaint.setColorFilter(afk ? greyFilter : null);
            ringWidth = 8f;
        } else {
            p.borderPaint.setColor(Color.argb(255, 150, 150, 150));
            ringWidth = 3f;
        }

        p.borderPaint.setStrokeWidth(ringWidth * p.scale);
        // A stroke is centred on its circle, so pulling the radius in by half the width keeps the
        // ring inside the token's edge. Example: radius 50, scale 2, highlighted: width 16, circle
        // radius 42, ink from 34 to 50.
        canvas.drawCircle(0f, 0f, baseRing - (ringWidth / 2f) * p.scale, p.borderPaint);

        // Outer ring
        canvas.drawCircle(0f, 0f, baseRing, p.highlightPaint);

        // Bar dimensions
        PointF size = this.size;
        float width  = size.x;
        float height = size.y;
        float stroke = 2f * p.scale;

        // Paints for backdrop/sweep
        if (p.dimPaint == null) {
            Paint dim = new Paint();
            p.dimPaint = dim;
            dim.setStrokeWidth(0f);
            p.dimPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            p.dimPaint.setColor(Color.argb(255, 255, 255, 255));
        }

        if (p.glowPaint == null) {
            Paint glow = new Paint();
            p.glowPaint = glow;
            glow.setStrokeWidth(0f);
            p.glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            p.glowPaint.setColor(Color.argb(255, 255, 0, 0));
        }

        if (p.tintPaint == null) {
            Paint border = new Paint();
            p.tintPaint = border;
            border.setStrokeWidth(stroke);
            p.tintPaint.setStyle(Paint.Style.STROKE);
            p.tintPaint.setColor(Color.argb(255, 50, 50, 50));
        }

        // Paths / helpers
        if (p.outlinePath == null) {
            p.outlinePath = new Path();
        }
        if (p.clipPath == null) {
            p.clipPath = new Path();
        }
        if (p.bounds == null) {
            p.bounds = new RectF();
        }
        if (p.clipRect == null) {
            p.clipRect = new Rect();
        }

        // Label paint
        if (p.labelPaint == null) {
            TextPaint text = new TextPaint();
            p.labelPaint = text;
            text.setAntiAlias(true);
            p.labelPaint.setColor(Color.BLACK);
            p.labelPaint.setTextAlign(Paint.Align.CENTER);
            p.labelPaint.setFakeBoldText(true);
            p.labelPaint.setTextSize(12f * p.scale);
        }

        // Draw the bar track
        float barThickness = 0.25f * height;
        float barRadius    = 7f * p.scale;
        // The bar is a quarter of the node height, and its middle sits half a thickness above
        // height/2, so it fills the bottom quarter; with height 100 it spans y 25 to 50.
        float barCenterY   = height / 2f - barThickness / 2f;

        Path trackPath = p.outlinePath;
        PathShapes.roundedRectPath(trackPath, 0f, barCenterY, barRadius, width, barThickness);

        // Track background
        canvas.drawPath(p.outlinePath, p.dimPaint);

        // Path for the progress fill
        Path fillArea = p.clipPath;

        // Animate the fill when sweepProgress in (0,1)
        if (sweepProgress > 0f && sweepProgress < 1f) {
            // The fill is anchored at the bar's left edge and covers the unswept part. Example:
            // width 200 and progress 0.4 give fillWidth 120, centred at -40 and spanning -100 to
            // 20.
            float remaining = 1f - sweepProgress;
            float fillWidth = width * remaining;
            float leftX     = (-width) / 2f;

            // Change color while the sweep is "late"
            if (sweepProgress > 0.75f) {
                // Above 0.75 the fill is red; at 0.75 and below it is light blue.
                int hot = Color.argb(255, 255, 0, 0);
                p.glowPaint.setColor(hot);
            } else {
                int cool = Color.argb(255, 80, 180, 255);
                p.glowPaint.setColor(cool);
            }

            boolean afk = player.controller.afk;
            // The filter is set on every pass because the glow paint is shared.
            p.glowPaint.setColorFilter(afk ? greyFilter : null);

            float fillRadius = 3f * p.scale;
            PathShapes.roundedRectPath(fillArea, leftX + fillWidth / 2f, barCenterY, fillRadius, fillWidth, barThickness);
            canvas.drawPath(fillArea, p.glowPaint);
        }

        // Bar outline, then the name label inside the bar
        canvas.drawPath(p.outlinePath, p.tintPaint);
        // The text area is the bar rectangle inset by the stroke width on every side, so the text
        // stays inside the outline.
        p.bounds.set((-width) / 2f + stroke, height / 2f - barThickness + stroke,
                width / 2f - stroke, height / 2f - stroke);

        Paint txtPaint = p.labelPaint;
        RectF area = p.bounds;
        Rect textBounds = new Rect();

        int endIndex = label.length();
        txtPaint.getTextBounds(label, 0, endIndex, textBounds);
        // The ellipsis stays empty when the full name fits, so no dots are added.
        String ellipsis = "";
        // Shorten the name until it fits inside the bar
        while (textBounds.width() > area.width() && endIndex > 0) {
            // One character is dropped per pass, and the candidate is measured with the three dots
            // attached. If nothing fits, endIndex reaches 0 and only the dots remain. An empty
            // name starts at endIndex 0, skips the loop and draws an empty string.
            endIndex -= 1;
            ellipsis = "...";
            txtPaint.getTextBounds(label.substring(0, endIndex).concat("..."), 0, endIndex + 3, textBounds);
        }

        String finalLabel = label.substring(0, endIndex) + ellipsis;
        p.labelPaint.getTextBounds(finalLabel, 0, finalLabel.length(), p.clipRect);

        float cx = p.bounds.centerX();
        float cy = p.bounds.centerY();
        // clipRect.top is negative for glyphs above the baseline, so subtracting half of it lowers
        // the baseline to roughly centre the text on cy; a top of -10 puts the baseline at cy + 5.
        canvas.drawText(finalLabel, cx, cy - (p.clipRect.top) / 2f, p.labelPaint);
    }
}
