package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Grid list binding that maps sixteen ids but binds no variables. Its single flag only tracks a
 * pending full rebind.
 */
public final class ListGridBinding extends BindingBase  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362330, 1);
        sViewsWithIds.put(2131363998, 2);
        sViewsWithIds.put(2131363849, 3);
        sViewsWithIds.put(2131363162, 4);
        sViewsWithIds.put(2131362411, 5);
        sViewsWithIds.put(2131362052, 6);
        sViewsWithIds.put(2131362837, 7);
        sViewsWithIds.put(2131362660, 8);
        sViewsWithIds.put(2131362077, 9);
        sViewsWithIds.put(2131362922, 10);
        sViewsWithIds.put(2131362279, 11);
        sViewsWithIds.put(2131362083, 12);
        sViewsWithIds.put(2131362939, 13);
        sViewsWithIds.put(2131362661, 14);
        sViewsWithIds.put(2131362053, 15);
        sViewsWithIds.put(2131362840, 16);
    }

    public ListGridBinding(View root) {
        this(null, root, mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private ListGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This binding is built from the view alone. The views cast above are looked up and then
        // not used by it.
        this(root, 0, bindingComponent);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ListGridBinding(View root, int fieldCount, Object bindingComponent) {
        super(root, fieldCount, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ListGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_today_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
