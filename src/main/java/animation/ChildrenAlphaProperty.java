/*
 * Animatable float property that fades every child of a ViewGroup together, keeping the last value
 * in a view tag so it can be read back.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import fr.selrerex.pouilleux.R;

public final class ChildrenAlphaProperty extends Property {

    public static final ChildrenAlphaProperty childrenAlphaProperty = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty( ) {
        super(Float.class, "childrenAlpha");
    }


    @Override
    public Object get(Object object) {

        Float alpha = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        // Before any set there is no tag, and the group reads as fully opaque, 1.
        return alpha == null ? 1f : alpha;
    }

    @Override
    public void set(Object object, Object value) {

        float alpha = (Float) value;
        ViewGroup viewGroup = (ViewGroup) object;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

        int count = viewGroup.getChildCount();
        // Only the children present now are changed; ones added later keep their own alpha.
        for (int j = 0; j < count; j++) {

            viewGroup.getChildAt(j).setAlpha(alpha);

        }

    }


}
