/*
 * Scene node for one card, sized from the board's unit size and drawn as its face or back image
 * centred on its origin. It draws only on the pass chosen from its parent group's layoutMode, or
 * on pass 6 while animating, and wraps any rotation it is given before storing it.
 */
package app.overlay;

import android.graphics.Canvas;

import app.cards.render.CardRenderer;
import app.cards.render.InvalidateTask;

import cards.CardModel;

import app.engine.EngineContext;

public final class CardNode extends SceneNode {
    public CardNode(EngineContext world, CardModel card) {
        super(world, card);
    }

    @Override
    public final float getWidth() {
        // With attachments present the card size follows the board's unit size at a 0.7
        // width-to-height ratio, e.g. unit 100 gives 70 x 100; otherwise the node's own size is
        // used.
        TableBoard attachments = this.attachments;
        if (attachments != null) {
            return attachments.getUnitSize() * 0.7f;
        } else {
            return this.size.x;
        }
    }

    @Override
    public final float getHeight() {
        TableBoard attachments = this.attachments;
        if (attachments != null) {
            return attachments.getUnitSize();
        } else {
            return this.size.y;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, CardRenderer r, int pass) {
        // The pass is the parent's layoutMode, or 2 without a parent; mode 3 becomes 4 when the
        // parent's player is human, so a card in such a group draws on pass 4.
        var group   = this.parent != null ? this.parent.layoutMode : 2;
        var parent  = this.parent;
        var player  = parent != null ? parent.player : null;
        var forcedPass = group;
        if (forcedPass == 3 && parent != null && player != null && player.isHuman()) {
            forcedPass = 4;
        }

        // While animating, a card draws on pass 6 instead, whatever its group.
        if (pass != (this.animating ? 6 : forcedPass)) return;
        // A card not visible now shows the back image; the back and the face each pass their own
        // code to InvalidateTask.
        if (!this.isVisibleNow()) {
            var draw  = r.backImage;
            int width  = (int) getWidth();
            int height = (int) getHeight();
            var bitmap = draw.load(width, height, new InvalidateTask(r, 2));
            // A null bitmap means no image is ready at this size, so the card is skipped for this
            // draw.
            if (bitmap == null) return;
            canvas.save();
            // Shifting by half the size centres the image on the node's origin.
            canvas.translate(-getWidth() / 2f, -getHeight() / 2f);
            bitmap.draw(canvas);
            canvas.restore();
        } else {
            var draw   = r.cardImageFor(this);
            int width  = (int) getWidth();
            int height = (int) getHeight();
            var bitmap = draw.load(width, height, new InvalidateTask(r, 1));
            if (bitmap == null) return;
            canvas.save();
            canvas.translate(-getWidth() / 2f, -getHeight() / 2f);
            bitmap.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void setRotation(float angle) {
        // Adding 180 before the modulo and taking it off after maps any angle from -180 upward
        // into -180 to just under 180; for example, 270 becomes 450, then 90, then -90.
        angle += 180;
        angle = angle % 360;
        angle -= 180;
        super.setRotation(angle);
    }
}
