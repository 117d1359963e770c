/*
 * Applies a ViewerCircleUiState to a single ImageView. When a dirty bit is set, executeBindings
 * reads the enabled flag, a drawable resource and the checked flag from the state and pushes them
 * through BindingUtils and EpubBindingUtilsKt. Views are found by tag alone, since no key table is
 * given. Bit 0x1 stands for the state and bit 0x2 for a full invalidate; either one triggers the
 * whole update.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EpubBackgroundBinding extends ViewDataBinding {

    public static final int NONE;
    // variables
    public ViewerCircleUiState state;
    /**
     * Changed under the instance lock after construction; executeBindings copies and clears it in
     * one step, so a bit set while binding runs is kept for the next pass.
     */
    public long mDirtyFlags;
    // views
    public final ImageView background;

    static {
        NONE = 0;
    }

    public EpubBackgroundBinding(View root) {
        // Two slots and no key table, so both views must carry binding tags to be found.
        this(null, root, mapBindings(null, root, 2, null, null));
    }

    private EpubBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ImageView) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public EpubBackgroundBinding(DataBindingComponent bindingComponent, View root, ImageView background) {
        super(bindingComponent, root, 0);
        this.background = background;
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
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewerCircleUiState state = this.state;
        // Defaults used when state is null: disabled, resource 0 and not selected.
        boolean stateEnabled = false;
        int stateBackground = 0;
        boolean stateSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (state != null) {
                    // read state.enabled
                    stateEnabled = state.getEnabled();
                    // read state.background
                    stateBackground = state.getDrawableRes();
                    // read state.selected
                    stateSelected = state.isChecked();
                }
        }
        // Tests the copied flags, so with a null state the three defaults are still written to the
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setEnabled(this.background, stateEnabled);
            EpubBindingUtilsKt.setEpubBackground(this.background, stateBackground);
            BindingUtils.setSelected(this.background, stateSelected);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declines every id, so state is never set through this method.
        return false;
    }
}
