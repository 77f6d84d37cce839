/*
 * Base scene node with a size, an anchor offset and an animated position, rotation and scale held
 * in a PositionAnimator, plus a parent link. draw saves the canvas, applies that transform, lets
 * the subclass draw the layer, adds glow highlights on layer 7, and restores. toParentSpace,
 * toChildSpace, toLocalSpace and getWorldPosition apply the same transform to points, using
 * while-animating values. Each node with a model is registered in the EngineContext maps
 * nodesByData and dataByNode, which the constructor and setModel keep paired. startTweens and
 * stopTweens attach and remove DropGlow tweens on other nodes, which updateTweens prunes and
 * drawHighlight renders.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.animation.PositionAnimator;
import app.animation.ProgressTimer;
import app.drag.CardGameView;
import effect.DropGlow;
import app.engine.EngineContext;
import app.game.Player;
import app.game2.GameRoomHandler;
import app.prefs.Storable;
import app.cards.render.CardImage;
import app.cards.render.CardRenderer;
import theme.Theme;

public abstract class SceneNode {
    /**
     * Maps a point from this node's local space into its parent's space by
     * applying the node's rotation, scale and translation.
     */
    public final void toParentSpace(PointF point) {
        // Compute the dimensions of the scaled bounding box.
        float curScale = this.getScale();
        float scaledWidth = this.getWidth() * curScale;
        float scaledHeight = this.getHeight() * curScale;

        // Offsets derived from the scaled size.
        GameRoomHandler scalerRef = this.anchor;
        // The anchor turns the scaled size into the offset subtracted from the position, so the
        // offset follows the animated scale.
        float offsetX = scalerRef.offsetX(scaledWidth);
        float offsetY = scalerRef.offsetY(scaledHeight);

        // Build the forward transformation: rotation first, then scaling.
        Matrix inv = forwardMatrix;
        // postX calls append, so the point is rotated, then scaled, then moved. Example with zero
        // offsets: rotation 90, scale 2 and position (100, 50) map (1, 0) to (0, 1), then (0, 2),
        // then (100, 52).
        inv.reset();
        inv.postRotate(this.getRotation());
        inv.postScale(curScale, curScale);

        // For translation, compute the current position (interpolated while moving)
        // and subtract the offset.
        float targetX = 0.0f, targetY = 0.0f;
        PositionAnimator animState = this.animState;
        // While the position timer runs, each coordinate comes from the lerp of offsetTarget and
        // current at the timer's interpolated value; otherwise offsetTarget is used directly.
        // applyTransform and toChildSpace pick the position the same way.
        if (animState.positionTimer.isRunning()) {
            float interp = animState.positionTimer.getInterpolatedValue();
            float startX = animState.current.x;
            float endX = animState.offsetTarget.x;
            targetX = kotlinx.coroutines.internal.k_2.lerp(endX, startX, interp, startX);
        } else {
            targetX = animState.offsetTarget.x;
        }
        if (animState.positionTimer.isRunning()) {
            float interp = animState.positionTimer.getInterpolatedValue();
            float startY = animState.current.y;
            float endY = animState.offsetTarget.y;
            targetY = kotlinx.coroutines.internal.k_2.lerp(endY, startY, interp, startY);
        } else {
            targetY = animState.offsetTarget.y;
        }
        float invTransX = targetX - offsetX;
        float invTransY = targetY - offsetY;
        inv.postTranslate(invTransX, invTransY);

        // Map the input point using the matrix.
        float[] points = this.forwardPoints; // reused scratch array
        // The scratch array and matrix are fields reused on each call, so nothing is allocated per
        // call, but two calls on one node must not overlap.
        points[0] = point.x;
        points[1] = point.y;
        inv.mapPoints(points);
        point.x = points[0];
        point.y = points[1];
    }

    /**
     * Converts a point from the root's space into this node's local space by
     * applying each ancestor's inverse transformation, topmost first.
     */
    public final void toLocalSpace(PointF point) {
        // Collect the chain of ancestors.
        ArrayList<SceneNode> chain = this.chainStack;
        // The node whose parent is null ends the walk without being added, so the root's own
        // transform is never undone; this matches getWorldPosition, which also leaves out the
        // root.
        chain.clear();
        SceneNode current = this;
        while (current != null && current.parent != null) {
            chain.add(current);
            current = current.parent;
        }
        // Process the chain from the topmost ancestor to this node.
        while (!chain.isEmpty()) {
            // Removing from the end pops the topmost ancestor first, so each toChildSpace call
            // receives the point already in its parent's space.
            SceneNode node = chain.remove(chain.size() - 1);
            node.toChildSpace(point);
        }
    }

    /**
     * Converts a point from the parent's space into this node's local space
     * by applying the inverse of the node's translation, scaling and rotation.
     */
    public final void toChildSpace(PointF point) {
        // Retrieve current scale and compute translation offsets.
        float curScale = this.getScale();
        float scaledWidth = this.getWidth() * curScale;
        float scaledHeight = this.getHeight() * curScale;
        GameRoomHandler sizeHandler = this.anchor;
        float offsetX = sizeHandler.offsetX(scaledWidth);
        float offsetY = sizeHandler.offsetY(scaledHeight);

        // Build the inverse transformation matrix.
        Matrix m = this.inverseMatrix;
        m.reset();

        // Compute the base translation.
        float baseX, baseY;
        PositionAnimator anim = this.animState;
        if (anim.positionTimer.isRunning()) {
            float progress = anim.positionTimer.getInterpolatedValue();
            baseX = kotlinx.coroutines.internal.k_2.lerp(anim.offsetTarget.x, anim.current.x, progress, anim.current.x);
        } else {
            baseX = anim.offsetTarget.x;
        }
        // baseX is the negated translation of applyTransform, offset minus position, so this step
        // undoes the move first.
        baseX = offsetX - baseX;

        if (anim.positionTimer.isRunning()) {
            float progress = anim.positionTimer.getInterpolatedValue();
            baseY = kotlinx.coroutines.internal.k_2.lerp(anim.offsetTarget.y, anim.current.y, progress, anim.current.y);
        } else {
            baseY = anim.offsetTarget.y;
        }
        baseY = offsetY - baseY;

        // Apply translation first, then scaling, and finally rotation.
        m.postTranslate(baseX, baseY);
        // A scale of 0 makes invScale infinite, so the mapped point is not finite.
        float invScale = 1f / curScale;
        m.postScale(invScale, invScale);
        // The steps run in reverse order with opposite signs: the earlier example's (100, 52) goes
        // to (0, 2), then (0, 1), then back to (1, 0).
        m.postRotate(-this.getRotation());

        // Transform the given point using the inverse matrix.
        float[] localPoints = this.inversePoints; // reused array for mapping
        localPoints[0] = point.x;
        localPoints[1] = point.y;
        m.mapPoints(localPoints);
        point.x = localPoints[0];
        point.y = localPoints[1];
    }

    public float getWidth() {
        return this.size.x;
    }

    public void onTick() {}

    /**
     * applyTransform's canvas.save is matched by the restore here, so a subclass's onDraw must
     * balance its own saves. Layer-7 glows are drawn inside this node's transform even when onDraw
     * draws nothing on that layer.
     */
    public void draw(Canvas canvas, CardRenderer cardRenderer, int layer) {
        applyTransform(canvas);
        // visible is final and set true in the constructor, so onDraw is always called.
        if (this.visible) {
            onDraw(canvas, cardRenderer, layer);
        }
        if (layer == 7) {
            drawHighlight(canvas, cardRenderer);
        }
        canvas.restore();
    }

    public TableBoard getAttachments() {
        return this.attachments;
    }

    /**
     * Maps the local origin up through every ancestor except the root, giving the node's position
     * in the root's space; a node without a parent gets (0, 0).
     */
    public final PointF getWorldPosition() {
        PointF position = new PointF(0f, 0f);
        SceneNode current = this;
        while (current != null && current.parent != null) {
            current.toParentSpace(position);
            current = current.parent;
        }
        return position;
    }

    public final float getRotation() {
        PositionAnimator anim = this.animState;
        if (anim.rotationTimer.isRunning()) {
            float progress = anim.rotationTimer.getInterpolatedValue();
            // The rotation target is stored in rotation and its start in rotationStart; the rotation timer
            // blends the two.
            return kotlinx.coroutines.internal.k_2.lerp(anim.rotation, anim.rotationStart, progress, anim.rotationStart);
        }
        return anim.rotation;
    }

    public final float getScale() {
        PositionAnimator anim = this.animState;
        if (anim.scaleTimer.isRunning()) {
            float progress = anim.scaleTimer.getInterpolatedValue();
            // The scale target is stored in scaleFactor and its start in scaleStart.
            return kotlinx.coroutines.internal.k_2.lerp(anim.scaleFactor, anim.scaleStart, progress, anim.scaleStart);
        }
        return anim.scaleFactor;
    }

    public float getHeight() {
        return this.size.y;
    }

    /**
     * Returns true at once while any transform timer runs; otherwise it scans this node's tweens.
     * A tween with progress strictly between 0 and 1 counts as running. One at 1 or more is
     * removed and still counts, so the call that drops it reports activity once more. Progress 0
     * neither counts nor is removed.
     */
    public boolean updateTweens() {
        PositionAnimator anim = this.animState;
        if (anim.positionTimer.isRunning() || anim.rotationTimer.isRunning() || anim.scaleTimer.isRunning()) {
            return true;
        }
        Iterator<DropGlow> iterator = this.tweens.iterator();
        boolean hasRunningTweens = false;
        while (iterator.hasNext()) {
            DropGlow tween = iterator.next();
            float progress = tween.timer.getInterpolatedProgress();
            if (progress > 0f && progress < 1f) {
                hasRunningTweens = true;
            }
            if (tween.timer.getInterpolatedProgress() >= 1f) {
                iterator.remove();
                hasRunningTweens = true;
            }
        }
        return hasRunningTweens;
    }

    public final boolean isVisibleNow() {
        // Every visibility check doubles as tween upkeep, since updateTweens prunes finished
        // tweens.
        if (!updateTweens()) {
            // When nothing is animating, the previous parent no longer lends its visibility.
            this.previousParent = null;
        }
        int mode = this.visibilityMode;
        // A mode-0 node with neither a previous parent nor a parent is hidden.
        if (mode == 0) {
            SceneNode previousNode = this.previousParent;
            // Mode 0 borrows visibility from the previous parent or the parent; each recursive call
            // also runs updateTweens on that node.
            return (previousNode != null && previousNode.isVisibleNow()) || (this.parent != null && this.parent.isVisibleNow());
        } else if (mode == 1) {
            return false;
        } else {
            if (mode == 2) {
                return true;
            }
            // Any mode other than 0, 1 or 2 shows the node only while the owner's current player is
            // this node's player.
            CardGameView gameView = this.owner;
            return gameView != null && gameView.currentPlayer == this.player;
        }
    }

    public void onModelChanged() {}

    public void onSizeChanged() {}

    public void setOwner(CardGameView cardGameView) {
        this.owner = cardGameView;
    }

    /**
     * The argument is not compared, so the owner is cleared whatever view is passed.
     */
    public void detachOwner(CardGameView cardGameView) {
        this.owner = null;
    }

    public abstract void onDraw(Canvas canvas, CardRenderer cardRenderer, int layer);

    /**
     * Each glow tween draws a stroked rectangle the size of the tween's target node, centred on
     * this node's origin. The yellow-to-white gradient spans that size and is shifted by the
     * tween's phase on both axes. The shadow radius is cos(phase/100)*10 + 20, swinging between 10
     * and 30 (phase 0 gives 30).
     */
    public final void drawHighlight(Canvas canvas, CardRenderer cardRenderer) {
        Iterator<DropGlow> iterator = this.tweens.iterator();
        while (iterator.hasNext()) {
            DropGlow tween = iterator.next();
            if (tween.glow) {
                if (cardRenderer.theme == null) {
                    cardRenderer.theme = new Theme(cardRenderer.scale, 1);
                }
                canvas.save();
                Theme theme = cardRenderer.theme;
                if (theme.cached == null) {
                    theme.cached = new Theme(theme.scale, 2);
                }
                // The renderer's theme and its cached second theme are created once and reused.
                // The paint in the cached theme's cached field has its style, width, shader and
                // shadow reset for every tween.
                Theme glowTheme = (Theme) theme.cached;
                Shader shader = new LinearGradient(0.0f, 0.0f, tween.target.getWidth(), tween.target.getHeight(), Color.YELLOW, Color.WHITE, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setTranslate(tween.getPhase(), tween.getPhase());
                shader.setLocalMatrix(matrix);
                ((Paint) glowTheme.cached).setStyle(Paint.Style.STROKE);
                ((Paint) glowTheme.cached).setStrokeWidth(10.0f);
                ((Paint) glowTheme.cached).setShader(shader);
                ((Paint) glowTheme.cached).setShadowLayer(((float) Math.cos(tween.getPhase() / 100.0f) * 10.0f) + 20.0f, 0.0f, 0.0f, Color.BLACK);
                canvas.drawRect((-tween.target.getWidth()) / 2.0f, (-tween.target.getHeight()) / 2.0f, tween.target.getWidth() / 2.0f, tween.target.getHeight() / 2.0f, (Paint) glowTheme.cached);
                canvas.restore();
            }
        }
    }

    /**
     * Coordinates are in this node's local space, centred on its origin, and the bounds are
     * inclusive: a width of 100 accepts x from -50 to 50. Non-pickable nodes return null.
     */
    public SceneNode hitTest(float localX, float localY) {
        if (!this.pickable || localX < (-this.getWidth()) / 2.0f || localX > this.getWidth() / 2.0f
                || localY < (-this.getHeight()) / 2.0f || localY > this.getHeight() / 2.0f) {
            return null;
        }
        return this;
    }

    /**
     * Leaves the canvas saved, so the caller must restore it. Canvas calls pre-concatenate, so
     * translate, scale, rotate here maps points the same way as toParentSpace's rotate, scale,
     * translate matrix.
     */
    public final void applyTransform(Canvas canvas) {
        float curScale = this.getScale();
        float scaledWidth = this.getWidth() * curScale;
        float scaledHeight = this.getHeight() * curScale;
        GameRoomHandler scaler = this.anchor;
        float offsetX = scaler.offsetX(scaledWidth);
        float offsetY = scaler.offsetY(scaledHeight);
        canvas.save();
        float targetX = 0.0f, targetY = 0.0f;
        PositionAnimator anim = this.animState;
        if (anim.positionTimer.isRunning()) {
            float progress = anim.positionTimer.getInterpolatedValue();
            targetX = kotlinx.coroutines.internal.k_2.lerp(anim.offsetTarget.x, anim.current.x, progress, anim.current.x);
        } else {
            targetX = anim.offsetTarget.x;
        }
        if (anim.positionTimer.isRunning()) {
            float progress = anim.positionTimer.getInterpolatedValue();
            targetY = kotlinx.coroutines.internal.k_2.lerp(anim.offsetTarget.y, anim.current.y, progress, anim.current.y);
        } else {
            targetY = anim.offsetTarget.y;
        }
        canvas.translate(targetX - offsetX, targetY - offsetY);
        canvas.scale(curScale, curScale);
        canvas.rotate(this.getRotation());
    }

    public void setAnimationEnabled(boolean enabled) {
        // setRotation and setScale start their timers only while this flag is set and duration is
        // above 0.
        this.animState.animating = enabled;
    }

    public final void setModel(Storable model) {
        EngineContext engineContext = this.world;
        // Only an entry that still points to this node is removed, so a model already claimed by
        // another node stays with it.
        Object previousModel = engineContext.dataByNode.get(this);
        if (engineContext.nodesByData.get(previousModel) == this) {
            engineContext.nodesByData.remove(previousModel);
        }

        engineContext.dataByNode.remove(this);
        if (model != null) {
            // Any other node's claim on the new model is dropped, unlike the constructor, which
            // throws on a duplicate.
            engineContext.nodesByData.remove(model);
            engineContext.nodesByData.put(model, this);
            engineContext.dataByNode.put(this, model);
        }

        this.model = model;
        // renderCache is reset to null whenever the model changes, before onModelChanged runs.
        this.renderCache = null;
        onModelChanged();
    }

    public final void setTargetPosition(float targetX, float targetY) {
        this.animState.moveTo(targetX, targetY);
    }

    public final void setTargetPosition(PointF targetPoint) {
        this.animState.moveTo(targetPoint.x, targetPoint.y);
    }

    public final void setPositionFromWorld(PointF position) {
        // A copy is converted, so the caller's point is untouched; with no parent the world point
        // is used as is.
        PointF localPosition = new PointF(position.x, position.y);
        if (this.parent != null) {
            this.parent.toLocalSpace(localPosition);
        }
        boolean wasAnimating = this.animState.animating;
        // Animation is switched off for the moveTo, and the previous flag is restored afterwards.
        setAnimationEnabled(false);
        setTargetPosition(localPosition);
        setAnimationEnabled(wasAnimating);
    }

    public void setRotation(float degrees) {
        PositionAnimator anim = this.animState;
        // An unchanged value returns early, so a running animation is not restarted.
        if (degrees != anim.rotation) {
            if (anim.animating && anim.duration > 0L) {
                // Starting from the value on screen, including a mid-animation value, keeps the
                // motion continuous when the target changes during a rotation.
                float startRotation = anim.rotationTimer.isRunning()
                        ? kotlinx.coroutines.internal.k_2.lerp(anim.rotation, anim.rotationStart,
                        anim.rotationTimer.getInterpolatedValue(), anim.rotationStart)
                        : anim.rotation;
                anim.rotationStart = startRotation;
                anim.rotationTimer.start(anim.duration, anim.interpolator);
            } else {
                // Without animation, start and target are both set to degrees.
                anim.rotationStart = degrees;
            }
            anim.rotation = degrees;
        }
    }

    /**
     * Uses the same scheme as setRotation, with scaleStart and scaleFactor.
     */
    public final void setScale(float scale) {
        PositionAnimator anim = this.animState;
        if (scale != anim.scaleFactor) {
            if (anim.animating && anim.duration > 0L) {
                float startScale = anim.scaleTimer.isRunning()
                        ? kotlinx.coroutines.internal.k_2.lerp(anim.scaleFactor, anim.scaleStart,
                        anim.scaleTimer.getInterpolatedValue(), anim.scaleStart)
                        : anim.scaleFactor;
                anim.scaleStart = startScale;
                anim.scaleTimer.start(anim.duration, anim.interpolator);
            } else {
                anim.scaleStart = scale;
            }
            anim.scaleFactor = scale;
        }
    }

    public final void setSize(float width, float height) {
        // onSizeChanged fires only when a dimension actually changes.
        if (width != this.size.x || this.size.y != height) {
            this.size.x = width;
            this.size.y = height;
            onSizeChanged();
        }
    }

    /**
     * Does nothing if already started or when the node has no attachments. Each list element must
     * be a SceneNode, or the loop fails with a ClassCastException.
     */
    public final void startTweens(ArrayList tweensToAdd) {
        if (this.animating || this.getAttachments() == null) return;

        PositionAnimator anim = this.animState;
        // Kept for stopTweens, which puts the offset back.
        this.lastPosition.set(anim.offset);
        // The offset is zeroed while tweens run, and stopTweens puts the saved value back.
        anim.offset.x = 0f;
        anim.offset.y = 0f;
        anim.moveTo((anim.target.x += 1f) - 1f, (anim.target.y += 1f) - 1f);
        this.animating = true;

        // pendingTweens records which nodes got a tween, so stopTweens can remove them.
        ArrayList<SceneNode> tweenList = this.pendingTweens;
        tweenList.clear();
        if (tweensToAdd != null) {
            tweenList.addAll(tweensToAdd);
        }

        SceneNode childTween;

        Iterator<SceneNode> it = tweenList.iterator();
        while (it.hasNext()) {
            childTween = it.next();
            // Each listed node gets a DropGlow whose timer starts now and ends 3600000 ms later
            // with a linear interpolator.
            DropGlow tweenObject = new DropGlow(childTween);
            childTween.tweens.add(tweenObject);
            ProgressTimer timer = tweenObject.timer;
            timer.interpolator = null;
            timer.startTime = SystemClock.uptimeMillis();
            timer.endTime = timer.startTime + 3600000L;
            if (timer.interpolator == null) {
                timer.interpolator = new LinearInterpolator();
            }
        }
    }

    public final void stopTweens() {
        // Acts only after startTweens has run, and a second call returns at once.
        if (!animating) return;
        animating = false;
        PointF lastPos = lastPosition;
        lastPos.set(lastPos);
        if (!animating) {
            float x = lastPos.x;
            float y = lastPos.y;
            PositionAnimator anim = animState;
            // Restores the offset saved by startTweens.
            anim.offset.x = x;
            anim.offset.y = y;
            anim.moveTo((anim.target.x += 1f) - 1f, (anim.target.y += 1f) - 1f);
        }
        ArrayList<SceneNode> nodeList = this.pendingTweens;
        Iterator<SceneNode> nodeIter = nodeList.iterator();
        while (nodeIter.hasNext()) {
            // Plain DropGlow tweens are removed from each node listed by startTweens, and the list
            // is then cleared for the next start.
            SceneNode tweenGroup = nodeIter.next();
            Iterator<DropGlow> tweenIter = tweenGroup.tweens.iterator();
            while (tweenIter.hasNext()) {
                DropGlow tween = tweenIter.next();
                // Exact class match: subclasses of DropGlow stay attached.
                if (tween.getClass().equals(DropGlow.class)) {
                    tweenIter.remove();
                }
            }
        }
        nodeList.clear();
    }

    /**
     * Set by setOwner and cleared by detachOwner; visibility modes above 2 compare its
     * currentPlayer with player.
     */
    public CardGameView owner;
    public Player player;
    /**
     * Offset saved by startTweens and put back by stopTweens.
     */
    public final PointF lastPosition;
    /**
     * Scratch matrices and arrays reused by toChildSpace and toParentSpace, so a call allocates
     * nothing.
     */
    public final Matrix inverseMatrix = new Matrix();
    public final float[] inversePoints = new float[2];
    public final Matrix forwardMatrix = new Matrix();
    public final float[] forwardPoints = new float[2];
    /**
     * Scratch list of ancestors, used by toLocalSpace.
     */
    public final ArrayList chainStack;
    public final EngineContext world;
    /**
     * Extra visibility source for mode 0, cleared by isVisibleNow once nothing animates.
     */
    public CardGroup previousParent;
    public CardGroup parent;
    public TableBoard attachments;
    public boolean pickable;
    public final PositionAnimator animState;
    public final PointF size;
    public final GameRoomHandler anchor;
    /**
     * 0 inherits, 1 hides, 2 shows, and any other value follows the owner's current player.
     */
    public int visibilityMode;
    /**
     * True between startTweens and stopTweens.
     */
    public boolean animating;
    public Object model;
    public final boolean visible;
    public CardImage renderCache;
    /**
     * DropGlow tweens attached to this node, pruned by updateTweens and drawn by drawHighlight.
     */
    public final ArrayList tweens;
    /**
     * Nodes that got a tween from startTweens, kept for stopTweens.
     */
    public final ArrayList pendingTweens;

    /**
     * Registering a model already in nodesByData throws, so a model is never registered twice
     * here; a null model registers nothing.
     */
    public SceneNode(EngineContext world, Object model) {
        this.lastPosition = new PointF();
        this.chainStack = new ArrayList();
        this.world = world;
        this.previousParent = null;
        this.parent = null;
        this.attachments = null;
        this.pickable = true;
        this.visibilityMode = 0;
        this.animState = new PositionAnimator();
        this.size = new PointF();
        this.anchor = new GameRoomHandler(10);
        this.visibilityMode = 0;
        this.animating = false;
        this.model = model;
        this.visible = true;
        this.renderCache = null;
        this.tweens = new ArrayList();
        this.pendingTweens = new ArrayList();
        if (model != null) {
            HashMap nodeMap = world.nodesByData;
            if (nodeMap.containsKey(model)) {
                throw new RuntimeException("GameModel already exists in world");
            }

            nodeMap.put(model, this);
            world.dataByNode.put(this, model);
        }

    }
}
