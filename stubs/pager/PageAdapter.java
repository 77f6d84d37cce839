// Stub: androidx.viewpager.widget.PagerAdapter under the name pager.PageAdapter. observer and
// observable stand for the adapter's private pager observer and observable: notifying observable
// hands on to the real notifyDataSetChanged, which tells the pager and every registered observer.
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PageAdapter extends PagerAdapter {

    public DataSetObserver observer;

    public final DataSetObservable observable = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            PageAdapter.this.notifyDataSetChanged();
        }
    };
}
