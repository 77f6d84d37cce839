// Stub: androidx.viewpager.widget.ViewPager under the name pager.SwipePager; everything is the real
// ViewPager's.
package pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class SwipePager extends ViewPager {
    public SwipePager(Context context) {
        super(context);
    }

    public void setAdapter(PageAdapter adapter) {
        super.setAdapter(adapter);
    }
}
