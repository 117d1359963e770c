/*
 * Concrete binding over PagerBindingBase2 for the layout_detail_contents_image layout: the mapping
 * constructor fills a five-slot array and passes two index icons, an index box view and a
 * ViewPager2 to the superclass. It also keeps an untyped detail-data object with a getter and
 * setter; the setter requests a rebind, but executeBindings only clears dirtyFlags and never reads
 * that object.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PagerMainBinding extends PagerBindingBase2 {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public PagerMainBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, indexByViewId));
    }

    private PagerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go in order to indexIcon1, indexIcon2, indexBox and viewPager, matching the
        // put order in indexByViewId.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (View) bindings[3], (ViewPager2) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PagerMainBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ImageView indexIcon1, ImageView indexIcon2, View indexBox, ViewPager2 viewPager) {
        super(dataBindings, root, indexIcon1, indexIcon2, indexBox, viewPager);
    }

    static {
        indexByViewId.put(2131362754, 1);
        indexByViewId.put(2131362830, 2);
        indexByViewId.put(2131364271, 3);
        indexByViewId.put(2131364326, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 4 as the dirty value where the other concrete bindings use 1 or 2;
            // hasPendingBindings only tests for non-zero, so each value reads as pending.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PagerMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_detail_contents_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Starts null, so getDetailData returns null until setDetailData runs.
     */
    private Object mDetailData;

    public Object getDetailData() {
        return mDetailData;
    }

    public void setDetailData(Object detailData) {
        this.mDetailData = detailData;
        // Does not touch dirtyFlags, so once executeBindings has cleared them hasPendingBindings
        // stays false after this call.
        requestRebind();
    }
}
