/*
 * Concrete binding for a keyword cell built from cell_main_keyword. It maps five slots, hands the
 * icon and label views to AbstractLabelBinding, and tracks one dirty bit because the layout binds
 * nothing.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding6 extends AbstractLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageGroup, 1);
        sViewsWithIds.put(R.id.divideImg, 2);
        sViewsWithIds.put(R.id.iconImg, 3);
        // Slot 4 is the view with id creatorView and is passed on as the label text. Slots 1 and 2
        // are mapped but not passed on.
        sViewsWithIds.put(R.id.creatorView, 4);
    }

    public ImageTextBinding6(View root) {
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ImageTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iconImg and slot 4 becomes labelText; slot 0, the root, only has its tag
        // cleared below.
        this(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, replacing the -1 written just above.
        invalidateAll();
    }

    public ImageTextBinding6(DataBindingComponent bindingComponent,
            View root, ImageView iconImg, TextView labelText) {
        super(bindingComponent, root, iconImg, labelText);
    }
    public long mDirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id without storing it.
        return true;
    }

    public static ImageTextBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_main_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
