/*
 * Concrete binding over DualImageBindingBase: the single-argument constructor maps the root's
 * views into a seven-slot array with mapBindings, picks two images and two divider views out of
 * it, tags the root with this binding and marks everything dirty. There are no variables and no
 * observed fields, so executeBindings only clears dirtyFlags and setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class BannerBinding2 extends DualImageBindingBase {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public BannerBinding2(View root) {
        // Seven slots: index 0 holds the tagged root and indices 1 to 6 come from indexByViewId; a
        // view missing from the layout leaves its slot null.
        this(null, root, mapBindings(null, root, 7, null, indexByViewId));
    }

    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 becomes bgImage, slot 5 iconImage, slot 6
        // bgDivider and slot 3 iconDivider.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[5], (View) bindings[6], (View) bindings[3]);
        // Overwritten right away by invalidateAll, which sets the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BannerBinding2(androidx.databinding.DataBindingComponent dataBindings, View root, ImageView bgImage, ImageView iconImage, View bgDivider, View iconDivider) {
        super(dataBindings, root, bgImage, iconImage, bgDivider, iconDivider);
    }

    static {
        indexByViewId.put(2131362044, 1);
        indexByViewId.put(2131362818, 2);
        indexByViewId.put(2131364280, 3);
        indexByViewId.put(2131362049, 4);
        indexByViewId.put(2131362823, 5);
        indexByViewId.put(2131364279, 6);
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
            this.dirtyFlags = 1L;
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
}
