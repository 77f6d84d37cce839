/*
 * Builds the table scene from a Table and places its children by hand rather than through a
 * layout. The constructor creates and attaches the per-seat hand groups, the per-seat markers, the
 * dealer node and the two piles. onSizeChanged then recomputes each child's target position, size
 * and rotation from the board size, scale, seat count, progress and the fromEntry/toEntry pair, so
 * it must run again after any of these change. setOwner copies the owner's animation speed onto
 * hands and markers, and onDraw paints only the board image.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.cards.render.CardImage;
import app.cards.render.CardRenderer;
import app.cards.render.InvalidateTask;
import app.drag.CardGameView;
import app.engine.EngineContext;
import app.game.Player;
import app.game.Table;

import java.util.ArrayList;

/**
 * Overlay built from a Table: one card group per seat (inner ring), one marker per seat (outer
 * ring), a dealer node, and the draw and discard piles. Child targets are relative to the board
 * centre, with +y pointing to the bottom edge.
 */
public abstract class TableBoard extends CardGroup {

    /**
     * When both are set, onSizeChanged moves the dealer node from the centre toward an edge chosen
     * by how many seats separate them; if either is null it stays centred.
     */
    public Player fromEntry;
    public Player toEntry;

    /**
     * When false, draw bypasses the inherited draw and paints only this board's own image, inside
     * its transform.
     */
    public boolean useDefaultDraw = true;
    /**
     * Set to 1 in the constructor; any other value would negate the seat step used to place the
     * dealer.
     */
    public final int direction;
    public final Table table;
    public final DealerNode centerNode;

    /**
     * Slide-in factor for side seats: at 1, hands and markers rest at their edge spots, and lower
     * values push them outward, by up to half a unit size for hands and one ring radius for
     * markers.
     */
    public float progress;

    /**
     * A third of the shorter side times scale: a 900 by 1200 board at scale 1 gives 300.
     */
    public final float getUnitSize() { return (float)((double) Math.min(getWidth(), getHeight()) / 3.0 * scale); }
    /**
     * 0.6 units, 180 in that example; it sizes and insets the marker squares.
     */
    public final float getRingRadius() {
        return getUnitSize()*0.6f;
    }

    /**
     * Height of the bottom hand group, also used to keep its lower side flush with the board's
     * bottom edge.
     */
    public abstract float getItemHeight();

    /**
     * Indexed like table.seats; for one to four seats, index 0 is placed at the bottom.
     */
    public ArrayList<CardGroup> innerRing;
    /**
     * One marker per seat, in the same order as innerRing.
     */
    public ArrayList<PlayerMarkerNode> outerRing;

    /**
     * Draw pile and discard pile groups, both stacked by StackLayout.
     */
    public final ModelCardGroup leftNode, rightNode;

    /**
     * Multiplier on getUnitSize; only setBoardScale clamps it, and a direct write is not checked.
     */
    public double scale;

    public TableBoard(EngineContext ctx, Table table) {
        super(ctx,null);
        // No layout, because onSizeChanged sets each child's target itself.
        layout = null;
        this.table = table;
        // Rejects a null table before any seat is read.
        if(this.table == null)
            throw new RuntimeException("Given table can't be null");
        scale = 1d;
        /*
         *  Le ring intérieur de cartes
         */
        innerRing = new ArrayList<>();
        {
            int idx = 0;
            for(Player e : table.seats) {
                CircularLayout layout = new CircularLayout();
                // Seat 0, the bottom hand, gets an arc radius of twice the group width, which is
                // flatter than the 0.8 used by the other seats.
                layout.radiusFactor = (idx==0?2:0.8f);
                ModelCardGroup n = new ModelCardGroup(ctx,e.hand);
                n.setLayout(layout);
                n.layoutMode = 3;
                n.player = e; /* objet <-> vue */
                n.visibilityMode = 3;
                innerRing.add(n);
                attachChild(n,null,true);
                ++idx;
            }
        }
        /*
         * Le ring extérieur d'indicateurs colorés
         */
        outerRing = new ArrayList<>();
        for(Player e : table.seats) {
            PlayerMarkerNode n = new PlayerMarkerNode(ctx,e);
            n.model = e; /* objet <-> vue */
            outerRing.add(n);
            attachChild(n,null,true);
        }
        /*
         * Le node central
         */
        centerNode = new DealerNode(ctx);
        // The dealer always animates its moves, over 500 ms; setOwner does not change this.
        centerNode.animState.animating = true;
        centerNode.animState.setInterpolatorType(3);
        centerNode.animState.duration = 500L;
        attachChild(centerNode,null,true);
        progress = 1;

        /*
         * Les indicateurs de pioche et de défausse
         */
        leftNode = new ModelCardGroup(ctx,table.pioche);
        leftNode.layoutMode = 2;
        leftNode.setLayout(new StackLayout());
        leftNode.highlighted = true;
        attachChild(leftNode,null,true);

        rightNode = new ModelCardGroup(ctx,table.defausse);
        rightNode.layoutMode = 2;
        rightNode.setLayout(new StackLayout());
        rightNode.highlighted = true;
        rightNode.visibilityMode = 2;
        attachChild(rightNode,null,true);

        /*
         * Le layout, par défaut
         */
        direction = 1;
        progress = 1;
    }

    /**
     * Clamps to about 0.833..1.2, so 2.0 becomes 1.2 and 0.5 becomes 0.833; children only move
     * when onSizeChanged next runs.
     */
    public final void setBoardScale(double scale){
        this.scale = scale;
        this.scale = Math.min(this.scale,1.2); /* trop grand */
        this.scale = Math.max(this.scale,0.8333333333333334); /* trop petit */
    }
    @Override
    public final void draw(Canvas canvas, CardRenderer renderer, int pass) {
        // On this path the board applies its own transform, draws just the board image and
        // restores the canvas, so this call does not draw the children.
        if(!useDefaultDraw) {
            applyTransform(canvas);
            onDraw(canvas, renderer, pass);
            canvas.restore();
        }
        else
            super.draw(canvas,renderer,pass);
    }
    @Override
    public final TableBoard getAttachments() {
        return this;
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        /*
         * Node au centre
         */
        {
            float usize = getUnitSize();
            // A square a fifth of a unit wide: 60 on the 900 by 1200 board.
            centerNode.setSize(usize*0.2f,usize*0.2f );
            final SceneNode n = centerNode;
            n.setTargetPosition(new PointF(0,0));
            // Si on définit le fromEntry et le toEntry, on peut décaler l'identificateur
            // du dealer dans le sens de rotation
            if(fromEntry != null && toEntry != null) {
                PointF target = new PointF(0,0);
                // On simule une rotation vers la droite de from --> to
                int plusOne = 1;
                if(direction != 1) plusOne = -1;
                // Seat steps from toEntry to fromEntry, wrapped by the +4: fromEntry at 0 and
                // toEntry at 3 with direction 1 give (0-3+4)%4 = 1.
                int rot = ((fromEntry.position-toEntry.position)*plusOne+4)%4;
                // Each case puts the dealer just inside an edge, offset by half its size. The
                // default spot is near the bottom-left, 0.4 of the width left of centre. Seat
                // counts above four keep it at the centre.
                switch(table.getSeatCount()) {
                    case 1:
                        target.set(-getWidth()*0.4f,getHeight()/2-n.size.x/2);
                        break;
                    case 2:
                        switch(rot) {
                            case 1:
                                target.set(-getWidth()*0.3f,(n.size.x/2)+(-getHeight()/2));
                                break;
                            default:
                                target.set(-getWidth()*0.4f,getHeight()/2-n.size.x/2);
                        }
                        break;
                    case 3:
                        switch(rot) {
                            case 1:
                                target.set(n.size.x/2+(-getWidth()*0.5f),-getHeight()*0.3f);
                                break;
                            case 2:
                                target.set(getWidth()*0.5f-n.size.x/2,-getHeight()*0.3f);
                                break;
                            default:
                                target.set(-getWidth()*0.4f,getHeight()/2-n.size.x/2);
                        }
                        break;

                    case 4:
                        // With four seats, rot 1, 2 and 3 pick the left edge, the top edge and the
                        // right edge.
                        switch(rot) {
                            case 1:
                                target.set(n.size.x/2+(-getWidth()*0.5f),-getHeight()*0.3f);
                                break;
                            case 2:
                                target.set(-getWidth()*0.3f,n.size.x/2+(-getHeight()/2));
                                break;
                            case 3:
                                target.set(getWidth()*0.5f-n.size.x/2,-getHeight()*0.3f);
                                break;
                            default:
                                target.set(-getWidth()*0.4f,getHeight()/2-n.size.x/2);
                        }
                        break;
                }
                n.setTargetPosition(target);
            }
        }
        /*
         * Ring de cartes
         */
        {
            /* le ring intérieur */
            int idx = 0;
            for(CardGroup n : innerRing) {
                PointF target = new PointF(0, 0);
                // on prend les proportions de table.getSeatCount
                switch(table.getSeatCount()){
                    case 4:
                        switch(idx) {
                            case 1: target.set(-getWidth() * 0.5f - (getUnitSize() * ((1-progress)*0.5f)), -getHeight() * 0.1f);   /* gauche */ break;
                            case 2: target.set(0, -getHeight() * 0.5f-(getUnitSize() * ((1-progress)*0.5f)));  /* haut */ break;
                            case 3: target.set(getWidth() * 0.5f+(getUnitSize() * ((1-progress)*0.5f)),-getHeight() * 0.1f);  /* droite */ break;
                            // y = h/2 - itemHeight/2 puts the bottom hand's lower side on the
                            // board's bottom edge.
                            case 0:default: target.set(0, getHeight() / 2 - getItemHeight() / 2);  /* bas */ break;
                        }
                        break;
                    case 3:
                        switch(idx) {
                            case 1: target.set(-getWidth() * 0.4f-(getUnitSize() * ((1-progress)*0.5f)), -getHeight() * 0.4f-(getUnitSize() * ((1-progress)*0.5f)));   /* gauche */ break;
                            case 2: target.set(getWidth() * 0.4f+(getUnitSize() * ((1-progress)*0.5f)), -getHeight() * 0.4f-(getUnitSize() * ((1-progress)*0.5f)));   /* droite */ break;
                            case 0:default: target.set(0, getHeight() / 2 - getItemHeight() / 2);  /* bas */ break;
                        }
                        break;
                    case 2:
                        switch(idx) {
                            case 1: target.set(0, -getHeight() / 2-(getUnitSize() * ((1-progress)*0.5f)));  /* haut */ break;
                            case 0:default: target.set(0, getHeight() / 2 - getItemHeight() / 2);  /* bas */ break;
                        }
                        break;
                    case 1: target.set(0, getHeight() / 2 - getItemHeight() / 2);  /* bas */ break;
                    // Five or more seats leave every hand at the centre.
                    default: break;
                }
                n.setTargetPosition(target);
                // Full width by item height, kept by every hand except the side and top hands of
                // three- and four-seat boards.
                PointF size = new PointF(getWidth(), getItemHeight());
                switch(table.getSeatCount()){
                    case 4:
                        switch(idx) {
                            // Side hands are half the width by one unit tall; the four-seat top
                            // hand is 0.8 of the width.
                            case 1: size.set(getWidth() / 2,getUnitSize()); break; /* gauche */
                            case 2: size.set(getWidth() * 0.8f,getUnitSize()); break; /* haut */
                            case 3: size.set(getWidth() / 2,getUnitSize()); break; /* droite */
                            case 0:default: size.set(getWidth(), getItemHeight());                                                           /* bas */
                        }
                        break;
                    case 3:
                        switch(idx) {
                            case 1: size.set(getWidth() / 2,getUnitSize()); break; /* gauche */
                            case 2: size.set(getWidth() / 2,getUnitSize()); break; /* droite */
                            case 0:default: size.set(getWidth(), getItemHeight());      /* bas */
                        }
                        break;
                    case 2: default: size.set(getWidth(),getItemHeight()); break; /* bas */
                }
                n.setSize(size.x,size.y);
                // Rotation turns each hand toward its edge: 90 on the left, 180 at the top, -90 on
                // the right, and ±150 for the two upper corners of a three-seat table.
                float rot = 0;
                switch(table.getSeatCount()){
                    case 4:
                        switch(idx) {
                            case 1: rot = 90; break;  /* gauche */
                            case 2: rot = 180; break;   /* haut */
                            case 3: rot = -90; break; /* droite */
                            default: break;
                        }
                        break;
                    case 3:
                        switch(idx) {
                            case 1: rot = 150; break;  /* gauche */
                            case 2: rot = -150; break;   /* droite */
                            default: break;
                        }
                        break;
                    case 2:
                        switch(idx) {
                            case 1: rot = 180;break; /* haut */
                            default: break;
                        }
                        break;
                    default: break;
                }
                n.setRotation(rot);
                ++idx;
            } /* le ring extérieur */
            {
                // Markers are ring-radius squares inset by half their size, so at progress 1 each
                // touches its edge from inside. At progress 0 a side marker moves a full radius
                // out, with its centre half a radius beyond the edge.
                float s = getRingRadius();
                idx = 0;
                for(PlayerMarkerNode n : outerRing) {
                    PointF target = new PointF(0, 0);
                    // on prend les proportions de table.getSeatCount
                    // pour afficher les marqueurs des autres joueurs
                    switch(table.getSeatCount()){
                        case 4:
                            switch(idx) {
                                case 1: target.set((-getWidth() / 2)+(getRingRadius() / 2)-(getRingRadius() * ((1-progress))), -getHeight() * 0.1f);   /* gauche */ break;
                                case 2: target.set(0, (-getHeight() / 2)+(getRingRadius() / 2)-(getRingRadius() * ((1-progress))));  /* haut */ break;
                                case 3: target.set((getWidth() / 2)-(getRingRadius() / 2)+(getRingRadius() * ((1-progress))),-getHeight() * 0.1f);  /* droite */ break;
                                case 0:default: target.set(0, getHeight() / 2 - getRingRadius() / 2);  /* bas */ break;
                            }
                            break;
                        case 3:
                            switch(idx) {
                                case 1: target.set((-getWidth() / 2)+(getRingRadius() / 2)-(getRingRadius() * ((1-progress))), -getHeight() * 0.4f-(getRingRadius() * ((1-progress))));   /* gauche */ break;
                                case 2: target.set((getWidth() / 2)-(getRingRadius() / 2)+(getRingRadius() * ((1-progress))), -getHeight() * 0.4f-(getRingRadius() * ((1-progress))));   /* droite */ break;
                                case 0:default: target.set(0, getHeight() / 2 - getRingRadius() / 2);  /* bas */ break;
                            }
                            break;
                        case 2:
                            switch(idx) {
                                case 1: target.set(0, (-getHeight() / 2)+(getRingRadius() / 2)-(getRingRadius() * ((1-progress))));  /* haut */ break;
                                case 0:default: target.set(0, getHeight() / 2 - getRingRadius() / 2);  /* bas */ break;
                            }
                            break;
                        case 1: target.set(0, getHeight() / 2 - getRingRadius() / 2);  /* bas */ break;
                        default: break;
                    }
                    n.setTargetPosition(target);
                    n.setSize(s, s);

                    ++idx;
                }
            }
        }
        /*
         * Les deux stacks pour la pioche et la défausse
         */
        {
            // Piles are 0.7 by 1 unit, 210 by 300 on the example board, centred at ±0.14 of the
            // width (±126) and an eighth of the height above centre (-150).
            float ih = getUnitSize();
            float iw = getUnitSize()*0.7f;
            float gap = getWidth()*0.2f;
            float vgap = -getHeight()/2/4;
            {
                leftNode.setTargetPosition(-gap*0.7f,vgap);
                leftNode.setSize(iw, ih);
            }
            {
                rightNode.setTargetPosition(gap*0.7f,vgap);
                rightNode.setSize(iw, ih);
            }
        }
    }

    @Override
    public final void setOwner(CardGameView owner) {
        super.setOwner(owner);
        /* Les nodes des cartes du ring intérieur */
        for(CardGroup n : innerRing) {
            // Durations are the owner's speed times 1000, so 0.4 gives 400; the dealer and the
            // piles keep their own settings.
            n.animState.duration = (long)(owner.getAnimationSpeed()*1000);
            n.setAnimationEnabled(true);
            n.animState.setInterpolatorType(4);
        }
        /* les indicateurs du ring extérieur */
        for(SceneNode n : outerRing) {
            n.animState.duration = (long)(owner.getAnimationSpeed()*1000);
            n.animState.animating = true; /* on considère qu'on l'anime */
            n.animState.setInterpolatorType(4);
        }

    }

    @Override
    public final void onDraw(Canvas canvas, CardRenderer r, int pass) {
        // Only pass 0 draws the board image.
        if (pass == 0) {
            CardImage card = r.cardImageFor(this);
            int w = Math.min((int) getWidth(),(int)getHeight());
            // The image is always requested in portrait, short side by long side. On a landscape
            // board it is rotated -90 so that it still covers the area.
            int h = Math.max((int)getWidth(),(int) getHeight());
            // When load returns null, nothing is drawn on this pass.
            Drawable res = card.load(w,h,new InvalidateTask(r, 0));
            if(res != null) {
                canvas.save();
                // On a 1200 by 900 board the request is 900 by 1200, and the -90 rotation lays it
                // across the wider side.
                if((getWidth()>getHeight())) {
                    canvas.rotate(-90);
                }
                // Shifts back by half the requested size, so an image spanning w by h from its
                // origin ends up centred on the board's origin.
                canvas.translate(-(float)w/2,-(float)h/2);
                res.draw(canvas);
                canvas.restore();
            }
        }
    }
}
