/*
 * Scene node that draws the dealer drawable on pass 7 only, at the node's own size and centred on
 * its origin.
 */
package app.overlay;

import android.graphics.Canvas;

import app.cards.render.CardImage;
import app.cards.render.CardRenderer;

import fr.selrerex.pouilleux.R;

import app.engine.EngineContext;

public final class DealerNode extends SceneNode {
    public final int imageId;
    public final int drawLayer;

    public DealerNode(EngineContext world) {
        super(world, null);
        this.imageId    = R.drawable.dealer;
        this.drawLayer  = 7;
    }

    @Override
    public final void onDraw(Canvas canvas, CardRenderer r, int pass) {
        if (imageId == 0) return;
        if (pass != this.drawLayer) return;

        // The CardImage is built on the first draw and kept in renderCache, so later draws reuse
        // it.
        var draw = this.renderCache;
        if (draw == null) {
            draw = new CardImage(r.context, this.imageId);
            this.renderCache = draw;
        }

        int width  = (int) size.x;
        int height = (int) size.y;
        var bitmap = draw.load(width, height, new app.cards.render.InvalidateTask(r, 26));
        // Nothing is drawn until load returns a bitmap for the current size.
        if (bitmap == null) return;

        canvas.save();
        canvas.translate(-size.x / 2f, -size.y / 2f);
        bitmap.draw(canvas);
        canvas.restore();
    }
}
