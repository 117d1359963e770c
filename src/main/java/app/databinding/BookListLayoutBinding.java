/*
 * Wraps the view_main_personalize layout for callers that only need its views. inflate builds the
 * binding, and the private constructor pulls views out of the mapped array and tags the root. The
 * dirty-flag methods run a binding cycle that writes nothing. mDirtyFlags is the only state; it is
 * guarded by the instance lock, and executeBindings is the only place that clears it.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class BookListLayoutBinding extends BookListLayoutBindingBase {

    /**
     * Nonzero means a binding pass is pending. The constructor and invalidateAll set it, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    public BookListLayoutBinding(View root) {
        // mapBindings collects up to four views from root into an array whose slot 0 is the root
        // ConstraintLayout.
        this(null, root, mapBindings(null, root, 4, null, null));
    }

    private BookListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.view.View) bindings[3]);
        // The -1 is replaced by 1 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public BookListLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout root2, android.widget.ImageView iconImage, androidx.recyclerview.widget.RecyclerView listView, android.view.View divider) {
        super(bindingComponent, root, root2, iconImage, listView, divider);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static BookListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_personalize, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
