/*
 * Holds a path, paints and static gradient tables, with one base colour applied at three alphas.
 * setBaseColor derives the start, middle and end colours, and the constructor calls it with black.
 * The static arrays pair three and four colour slots with stop positions of matching length.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public int startAlphaColor;
    public int midAlphaColor;
    public int endAlphaColor;
    public final Path shadowPath;
    public final Paint transparentPaint;
    public final Paint startPaint;
    public final Paint fillPaint;
    public final Paint edgePaint;

    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] spotColors = new int[4];
    public static final float[] spotStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public ShadowPaints() {
        this.shadowPath = new Path();
        this.transparentPaint = new Paint();
        // startPaint has to exist before setBaseColor runs below, because that method sets its
        // colour.
        this.startPaint = new Paint();
        // The colours default to being derived from opaque black.
        setBaseColor(Color.BLACK);
        this.transparentPaint.setColor(Color.TRANSPARENT);
        // edgePaint copies fillPaint's settings once, so later changes to fillPaint don't carry
        // over.
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(this.fillPaint);
    }

    /**
     * Alphas are 68, 20 and 0 out of 255. For 0xFF112233 this gives 0x44112233, 0x14112233 and
     * 0x00112233. Only startPaint is recoloured.
     */
    public final void setBaseColor(int paletteColor) {
        this.startAlphaColor = ColorUtils.setAlphaComponent(paletteColor, 68);
        this.midAlphaColor = ColorUtils.setAlphaComponent(paletteColor, 20);
        this.endAlphaColor = ColorUtils.setAlphaComponent(paletteColor, 0);
        this.startPaint.setColor(this.startAlphaColor);
    }

}
