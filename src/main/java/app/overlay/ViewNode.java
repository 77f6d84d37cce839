/*
 * Shows an Android View at this node's place in the scene, adding it to the owner view and laying
 * it out again whenever the node's size changes or the node is drawn. onSizeChanged turns the
 * node's origin into owner coordinates by applying toParentSpace up through every ancestor. It
 * then measures and lays out the view centred there at the node's size, and gives it the sum of
 * all rotations up the chain.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import app.cards.render.CardRenderer;
import app.drag.CardGameView;
import app.engine.EngineContext;

public final class ViewNode extends SceneNode {

    public final PointF lastPosition;

    public View view;

    public ViewNode(EngineContext ctx) {
        super(ctx, null);
        pickable = false; /* Jamais sélectionnable */
        lastPosition = new PointF();
        view = null;
    }

    public final void setView(View view) {
        // Without an owner the call returns before storing the view, so setOwner only adds a view
        // that was stored earlier.
        if(owner == null) {
            return;/* on ne peut pas afficher */
        }
        if(this.view != view) {
            if (this.view != null) {
                owner.removeView(this.view);
            }
            if (view != null) {
                // A view can have only one parent, so it is first detached from any other; addView
                // would throw otherwise.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                owner.addView(view);
            }
            this.view = view;
            // Lays out the new view at once instead of waiting for a draw.
            onSizeChanged();
        }
    }

    @Override
    public final void onSizeChanged() {
        if(this.view ==  null) {
            return;
        }
        /* on applique la position */
        PointF position = new PointF(0,0);
        SceneNode target = this;
        while(target != null) {
            target.toParentSpace(position);
            target = target.parent;
        }
        // EXACTLY specs pin the view to the node size, cut to whole pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec((int)size.x,View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int)size.y,View.MeasureSpec.EXACTLY));
        view.layout((int)(position.x-size.x/2),
                (int)(position.y-size.y/2),
                (int)(position.x+size.x/2),
                (int)(position.y+size.y/2));
        float rot = this.getRotation();
        SceneNode p = parent;
        while(p!=null) {
            rot+= p.getRotation();
            p = p.parent;
        }
        view.setRotation(rot);
    }

    @Override
    public final void setOwner(CardGameView owner) {
        this.owner = owner;
        if(view != null) owner.addView(view);
    }

    @Override
    public final void detachOwner(CardGameView owner) {
        this.owner = null;
        if(view != null) owner.removeView(view);
    }


    @Override
    public final void onDraw(Canvas canvas, CardRenderer r, int pass) {
        PointF mPos = new PointF(0,0);
        SceneNode p = this;
        while(p!=null) {
            p.toParentSpace(mPos);
            p = p.parent;
        }
        // Relayout is skipped only when the position equals lastPosition and the total rotation
        // is 0.
        if(mPos.equals(lastPosition)) {
            float rot = this.getRotation();
            SceneNode q = parent;
            while(q!=null) {
                rot+= q.getRotation();
                q = q.parent;
            }
            if(rot == 0) {
                return;
            }
        }
        onSizeChanged();
    }

}
