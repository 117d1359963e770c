/*
 * Concrete binding for fragment_start_memebership_join. It maps a toolbar view, a bottom layout
 * and a ViewPager2 through the id table and forwards them to PagerBinding2. A pass only clears the
 * pending flag, and setFragment() stores an object and requests another pass without setting any
 * view from it.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class PagerLayoutBinding extends PagerBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362624, 1);
        sViewsWithIds.put(2131364326, 2);
        sViewsWithIds.put(2131364314, 3);
    }

    public long mDirtyFlags;

    public PagerLayoutBinding(View root) {
        // Length 4 covers slot 0 and slots 1 to 3 from the id table.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private PagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the toolbar view, slot 3 the bottom layout and slot 2 the pager.
        this(bindingComponent, root, (View) bindings[1], (LinearLayout) bindings[3], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs last, after the views are stored and the root tag is set, so the pass it
        // schedules finds a complete binding.
        invalidateAll();
    }

    public PagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              View toolbar, LinearLayout bottomLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, toolbar, bottomLayout, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is arbitrary here because executeBindings() checks no mask and only clears the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        // The tree is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root itself.
        return inflateInternal(inflater, R.layout.fragment_start_memebership_join, null, false, DataBindingUtil.getDefaultComponent());
    }

    private Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        // The fragment is kept for getFragment(), and mDirtyFlags stays as it was.
        this.mFragment = fragment;
        requestRebind();
    }
}
