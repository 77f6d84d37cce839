/*
 * Holds an ordered list of child scene nodes, lays them out through a swappable CardGroupLayout,
 * and passes model, tick, size, owner and animation events down to them. Nodes move in through
 * attachChild, which detaches them from their old parent, keeps their world position, rotation and
 * scale, and picks a slot from a drop point, a remembered index or the end. detachChild records a
 * leaving child's slot in savedIndices, except under StackLayout, so a quick re-add returns it to
 * the same place; onTick clears these records. Drawing applies the group transform, draws the
 * highlight background, then the children, and hit testing walks the children from the top down,
 * preferring cards.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.cards.render.CardRenderer;
import app.drag.CardGameView;

import cards.CardPile;

import java.util.HashMap;

import app.engine.EngineContext;

import util.PathShapes;
import app.layout.CardGroupLayout;

public class CardGroup extends SceneNode {
    public CardGroupLayout layout;
    public final boolean allowOffset = true;
    public boolean highlighted = false;
    public final java.util.ArrayList<SceneNode> children = new java.util.ArrayList<>();
    /**
     * Maps a child to the slot it should take when next attached here; detachChild and addChildAt
     * fill it, and onTick empties it.
     */
    public final HashMap<SceneNode, Integer> savedIndices    = new HashMap<>();

    /**
     * Chooses the draw pass on which child CardNodes draw themselves: 0 here, 2 in ModelCardGroup.
     */
    public int layoutMode;

    public CardGroup(EngineContext world, CardPile ownedPile) {
        super(world, ownedPile);
        // New groups start with a row layout; setLayout swaps it and lays the children out again.
        this.layout      = new RowLayout();
        this.layoutMode  = 0;
    }

    /**
     * Hook that lets subclasses adjust the chosen slot; attachChild clamps whatever it returns
     * into 0..size, so an out-of-range value ends up at the nearer end.
     */
    public int computeInsertIndex(SceneNode child, int index) {
        return index;
    }

    @Override
    public void onModelChanged() {
        var children = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            child.onModelChanged();
        }
    }

    @Override
    public final float getWidth() {
        return Math.max(0, this.size.x);
    }

    public final void addChild(SceneNode child) {
        boolean orphan = child.parent == null;
        this.attachChild(child, null, true);
        // A child with no earlier parent has no pose to keep, so attachChild lays nothing out.
        if (orphan) this.onSizeChanged();
    }

    public final void addChildAt(SceneNode child, int pileIndex) {
        boolean orphan = child.parent == null;
        // A move inside this group is taken out first, so detachChild keeps the requested index.
        if (pileIndex != -1 && child.parent == this) this.children.remove(child);
        // -1 means no requested slot, so any index remembered from an earlier detach is used
        // instead.
        if (pileIndex != -1)  this.savedIndices.put(child, pileIndex);
        this.attachChild(child, null, true);
        if (orphan) this.onSizeChanged();
    }

    public final void attachChild(SceneNode child, PointF pos, boolean relayout) {
        PointF worldPos    = null;
        float rotation     = 0f;
        float scale        = 1f;
        if (!this.allowOffset) pos = null;
        var parent         = child.parent;

        if (parent != null) {
            // preserve world position/rotation/scale before detaching
            worldPos = child.getWorldPosition();

            // Rotation is summed over the child and every ancestor except the root (the loop stops
            // at the node whose parent is null), giving the angle in root space; scale is
            // multiplied up the same chain below.
            rotation = child.getRotation();
            var p = child.parent;
            while (p != null && p.parent != null) {
                rotation += p.getRotation();
                p = p.parent;
            }

            scale = child.getScale();
            p = child.parent;
            while (p != null && p.parent != null) {
                scale *= p.getScale();
                p = p.parent;
            }

            // The old parent is relaid out only when it differs from this group and relayout is set.
            parent.detachChild(child);
            if (parent != this && relayout) {
                parent.onSizeChanged();
            }
        }

        var children = this.children;
        int insertAt  = children.size();

        // The drop point is copied before conversion so the caller's PointF stays unchanged, and
        // the layout then maps the local point to a slot.
        if (pos != null) {
            PointF posCopy = new PointF(pos.x, pos.y);
            this.toLocalSpace(posCopy);
            insertAt = this.layout.findIndex(this, posCopy);

        } else if (this.savedIndices.containsKey(child)) {
            // A saved slot is clamped because the list may have shrunk since it was recorded; for
            // example, a saved 5 with 3 children inserts at 3.
            insertAt = this.savedIndices.get(child);
            insertAt = Math.min(insertAt, children.size());
            insertAt = Math.max(insertAt, 0);
        }

        insertAt = this.computeInsertIndex(child, insertAt);
        insertAt = Math.min(insertAt, children.size());
        insertAt = Math.max(insertAt, 0);
        children.add(insertAt, child);
        child.parent       = this;
        // The child takes this group's board attachments, which CardNode uses to size itself.
        child.attachments  = this.getAttachments();

        // Only a node that had a parent is re-posed here; a fresh node keeps its own fields and no
        // layout runs, so addChild and addChildAt lay out orphans themselves.
        if (worldPos != null) {
            child.setPositionFromWorld(worldPos);

            // parent-chain compensation
            var p = child.parent;
            // Subtracting the new ancestors' rotations keeps the world angle: a child at 10 under
            // an old parent at 30 was at 40, so under a new parent at 15 it gets local 25.
            while (p != null && p.parent != null) {
                rotation -= p.getRotation();
                p = p.parent;
            }

            var st = child.animState;
            boolean animating = st.animating;

            // Animation is switched off around the setter so the compensated value applies at once
            // instead of tweening, then the child's earlier state is restored.
            child.setAnimationEnabled(false);
            child.setRotation(rotation);
            child.setAnimationEnabled(animating);


            p = child.parent;
            // Scale is divided back the same way: 1.0 under an old 2.0 is 2.0 in world terms, so
            // under a new 0.5 it becomes 4.0.
            while (p != null && p.parent != null) {
                scale /= p.getScale();
                p = p.parent;
            }

            st = child.animState;
            animating = st.animating;

            child.setAnimationEnabled(false);
            child.setScale(scale);
            child.setAnimationEnabled(animating);

            if (relayout) {
                this.onSizeChanged();
            }
        }
    }

    public final void detachChild(SceneNode child) {
        // Under a stack layout no slot is recorded here.
        boolean keepIndex = !(this.layout instanceof StackLayout);
        var children = this.children;
        if (children.contains(child) && keepIndex) {
            int index = children.indexOf(child);
            this.savedIndices.put(child, index);
        }
        children.remove(child);
        child.parent = null;
    }

    public final void setLayout(CardGroupLayout layout) {
        this.layout = layout;
        this.onSizeChanged();
    }

    @Override
    public final void onTick() {
        // Remembered slots last only until the next tick, so a detach and re-attach must fall
        // within one tick to reuse the old index.
        this.savedIndices.clear();
        var children = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            child.onTick();
        }
    }

    @Override
    public void draw(Canvas canvas, CardRenderer cardRenderer, int layer) {
        if (!this.visible) return;
        this.applyTransform(canvas);
        this.onDraw(canvas, cardRenderer, layer);
        var isStack = this.layout instanceof StackLayout;
        var children  = this.children;
        int i;
        // In a stack only the topmost settled child (highest index, not tweening or animating) is
        // drawn, plus every moving child. Settled cards beneath it are skipped. If none is
        // settled, topIndex stays -1 and only moving cards draw.
        if (isStack) {
            i = children.size();
            var topIndex = -1;
            while (--i >= 0) {
                var node = children.get(i);
                if (!node.updateTweens() && !node.animating) {
                    topIndex = i;
                    break;
                }
            }

            i = 0;
            int count = children.size();
            while (i < count) {
                var node = children.get(i);
                if (node.animating || node.updateTweens() || i == topIndex) {
                    node.draw(canvas, cardRenderer, layer);
                }
                i++;
            }
        } else {
            i = 0;
            int count = children.size();
            while (i < count) {
                var child = children.get(i);
                child.draw(canvas, cardRenderer, layer);
                i++;
            }
        }
        // On layer 7, drawHighlight runs after the children, so it paints over them.
        boolean flag = layer == 7;
        if (flag) this.drawHighlight(canvas, cardRenderer);
        canvas.restore();
    }

    @Override
    public final float getHeight() {
        return Math.max(0, this.size.y);
    }

    @Override
    public final boolean updateTweens() {
        // Returns true as soon as this node or any child reports a running tween; children after
        // the first busy one are not asked.
        boolean flag = super.updateTweens();
        if (flag) return true;

        var children  = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            if (child.updateTweens()) return true;
        }

        return false;
    }

    @Override
    public void onSizeChanged() {
        // Arranging waits until the board has a positive width and height, so a 0 x 0 board skips
        // layout, but the children are told of the size change either way.
        if (this.layout != null && this.getAttachments() != null) {
            var tableBoard = this.getAttachments();
            boolean flag = tableBoard.getWidth() > 0 && tableBoard.getHeight() > 0;
            if (flag) {
                this.layout.arrange(this);
            }
        }

        var children  = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            child.onSizeChanged();
        }
    }

    @Override
    public void setOwner(CardGameView owner) {
        this.owner  = owner;
        var children  = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            child.setOwner(owner);
        }
    }

    @Override
    public final void detachOwner(CardGameView owner) {
        this.owner  = null;
        var children  = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            var child = children.get(i);
            child.detachOwner(owner);
        }
    }

    @Override
    public void onDraw(Canvas canvas, CardRenderer renderer, int layer) {
        boolean highlight = highlighted;
        // onDraw runs before the children in draw, so on layer 0 this translucent rounded
        // rectangle of the group's size lies beneath them: it is filled light first, then outlined
        // dark with a stroke scaled by the renderer.
        boolean flag = highlight && layer == 0;
        if (flag) {
            Path path = renderer.path;
            float scale = renderer.scale;
            PathShapes.roundedRectPath(path, 0f, 0f, scale * 10f, this.getWidth(), this.getHeight());
            var paint = renderer.paint;
            paint.setStrokeWidth(scale * 3f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.argb(60, 255, 255, 255));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.argb(100, 0, 0, 0));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final SceneNode hitTest(float x, float y) {
        // An unpickable group also hides its children from hits.
        if (!this.pickable) return null;

        var point = new PointF(x, y);
        var children = this.children;
        int last = children.size() - 1;
        var hit = (SceneNode) null;

        // Children are tried from last to first, the reverse of draw order, so the topmost one
        // wins; the point is reset each time because toChildSpace rewrites it.
        for (int i = last; i >= 0; i--) {
            var child = children.get(i);
            point.x = x;
            point.y = y;
            child.toChildSpace(point);
            var childHit = child.hitTest(point.x, point.y);
            // A card hit ends the search at once; a non-card hit is kept only as a fallback, the
            // topmost such one, while lower children are still searched for a card.
            if (childHit instanceof CardNode) {
                hit = childHit;
                break;
            }
            if (childHit != null && hit == null) {
                hit = childHit;
            }
        }

        if (hit != null) {
            return hit;
        }

        // With no child hit, the group itself is returned if the base hit test accepts the point.
        boolean flag = super.hitTest(x, y) != null;
        return flag ? this : null;
    }

    @Override
    public final void setAnimationEnabled(boolean on) {
        // The flag is set here and pushed down recursively through every descendant.
        this.animState.animating  = on;
        var children = this.children;
        int j = 0;
        int k = children.size();
        while (j < k) {
            var child = children.get(j);
            child.setAnimationEnabled(on);
            j++;
        }
    }
}
