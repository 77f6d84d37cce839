package app.overlay;

import android.graphics.PointF;

import app.layout.CardGroupLayout;

/**
 * Lays children on an arc whose centre sits radiusFactor*width below the root origin, so the
 * middle child is at (0,0). A larger factor gives a flatter arc.
 */
public final class CircularLayout extends CardGroupLayout {
    public float radiusFactor; /* facteur multiplicateur de taille de groupe pour le rayon */
    public boolean packed; /* Empilage d'éléments possible */
    public CircularLayout() {
        packed = false;
        radiusFactor = 2.f;
    }
    public static float getFirstChildSize(CardGroup root) {
        // An empty group falls back to the root width.
        float first_size = ((root.children.size() == 0) ? root.getWidth() : root.children.get(0).getWidth());
        return first_size;
    }
    @Override
    public final int findIndex(CardGroup root,PointF suggestedPos) {
        if(root.children.size() == 0) return 0;
        /* dans coordonnées locales du root */
        float angleIndice = (float)Math.toDegrees(Math.atan2(suggestedPos.y-root.getWidth()*radiusFactor,suggestedPos.x))+90;

        int nodeCount = root.children.size();
        int rcount = nodeCount / (getItemsPerRing(root) + 1);
        float vr = radiusFactor*root.getWidth();
        double d = Math.sqrt(Math.pow(suggestedPos.y-(vr),2)+Math.pow(suggestedPos.x-0,2));
        int ring = 0;
        if(packed) {
            for(int i = 0; i <= rcount; ++i) {
                // In packed mode, each ring lies height/5 further from the centre; the drop point
                // picks a ring by its distance.
                if(d > vr - (i+1)*(root.getHeight()/5)) {
                    break;
                }
                ++ring;
            }
            ring = Math.min(ring,rcount);
        }
        int nodeIdx = 0;
        int spread = Math.min(nodeCount,ring*getItemsPerRing(root)+getItemsPerRing(root)-(ring<rcount?1:0));
        int ringStart = ring*getItemsPerRing(root);
        int insertion_index = ringStart;
        for (int i = ringStart; i <= spread; ++i) {
            if(getChildAngle(root, nodeIdx, spread-ringStart+1) < angleIndice)
                insertion_index = i+1;
            ++nodeIdx;
        }
        // The result never exceeds the last index in the chosen ring.
        return Math.min(insertion_index,spread);
    }
    /**
     * renvoie l'angle natif de rotation entre deux éléments adjacents de l'arc
     * @param rootNode rootNode node sur lequel on opère
     * @return l'angle natif
     */
    public final float getAngleGap(CardGroup rootNode) {
        float first_size = getFirstChildSize(rootNode);
        /* Keep at least 0.7*childSize distance between cards: s = r*theta */
        float min_theta = (float)(0.7f * first_size /
                (rootNode.getWidth() * radiusFactor));
        // For example, child 100, width 500 and factor 2 give atan(70/1000), about 4.0 degrees.
        float angle_gap = (float)Math.toDegrees(Math.atan(min_theta));
        return angle_gap;
    }
    public final float getChildAngle(CardGroup rootNode,int index,int spread) {
        float child_size = getFirstChildSize(rootNode);
        float radius = radiusFactor * rootNode.getWidth();

        /* Calculate maximum array half angle */
        float max_range = rootNode.getWidth()/2 - child_size/2;
        double max_arc_angle = Math.atan(max_range / radius);
        float max_arc_angle_deg = (float)Math.toDegrees(max_arc_angle);

        /* Calculate the angle of the current node */
        float node_angle = -90f;

        float first_node_angle = node_angle - max_arc_angle_deg;
        float last_node_angle = node_angle + max_arc_angle_deg;

        /* Ensure minimum gap between items and arc to accommodate the removal of items */
        float min_angle_gap = getAngleGap(rootNode);
        float generous_angle_gap = (last_node_angle - first_node_angle) / (spread - 1);
        // The gap is the smaller of what fits the arc and getAngleGap, so getAngleGap is an upper
        // bound. Spread 0 or 1 gives 0.
        float angle_gap = spread > 1 ? Math.min(generous_angle_gap,min_angle_gap) : 0f;
        float dec = spread==1?0f:((spread-1)*angle_gap/2);
        // Centred on 0: spread 3 with a 4-degree gap gives -4, 0 and 4.
        float ang = -90-dec+angle_gap*index;
        ang+=90;
        return ang;
    }
    public final int getItemsPerRing(CardGroup rootNode) {
        float childSize = getFirstChildSize(rootNode);
        if(!packed) {
            return rootNode.children.size();
        }
        // Unpacked, a single ring holds every child; packed, each ring holds at least 8.
        return Math.max(8, (int)((rootNode.getWidth()-childSize)/(childSize*0.28f)));
    }
    @Override
    public final void arrange(CardGroup rootNode) {
        int nodeCount = rootNode.children.size();
        if (nodeCount <= 0) return;
        int perRing = getItemsPerRing(rootNode);
        int ring = 0;
        for(int node_index = 0; node_index < nodeCount; node_index += perRing) {
            /* Lay out one ring */
            int spread = Math.min(nodeCount - 1,node_index+perRing-1);
            int ringSize = spread - node_index + 1;
            float child_size = getFirstChildSize(rootNode);
            float radius = radiusFactor * rootNode.getWidth();
            // absRadius keeps the point distance positive; radius places the centre.
            float absRadius = Math.abs(radius);

            /* Calculate maximum array half angle */
            float max_range = rootNode.getWidth()/2 - child_size/2;
            double max_arc_angle = Math.atan(max_range / radius);
            float max_arc_angle_deg = (float)Math.toDegrees(max_arc_angle);

            /* Calculate the angle of the current node */
            float node_angle = -90f;

            float first_node_angle = node_angle - max_arc_angle_deg;
            float last_node_angle = max_arc_angle_deg + node_angle;

            /* Ensure minimum gap between items and arc to accommodate the removal of items */
            float min_angle_gap = getAngleGap(rootNode);
            float angle_gap = ringSize <= 1 ? 0f : Math.min((last_node_angle - first_node_angle) / (ringSize - 1),min_angle_gap);
            float angle = -90-(ringSize-1)*angle_gap/2;
            PointF rpoint = new PointF(0,0);
            int node = 0;
            for(int i = node_index; i <= spread; ++i)
            {
                SceneNode n = rootNode.children.get(i);
                double cosAngle = Math.cos(Math.toRadians(angle));
                rpoint.x = (float)(cosAngle*absRadius+0);
                double sinAngle = Math.sin(Math.toRadians(angle));
                rpoint.y = (float)(sinAngle*absRadius+radius);
                // Each extra ring is shifted down by height/5.
                rpoint.y = (rootNode.getHeight()/5)*ring+rpoint.y;
                /* La position est l'angle en coordonnées cartésiennes */
                n.setTargetPosition(rpoint);
                // Tilts each child by the same angle as its position, so it lines up with the
                // radius.
                n.setRotation(getChildAngle(rootNode,node,ringSize));
                angle += angle_gap;
                n.setScale(1); /* pas de scale en overview */
                n.onSizeChanged();
                ++node;
            }
            ++ring;
        }
    }

}
