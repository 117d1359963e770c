/*
 * Binds the fragment_family_membership_invite layout's three buttons and applies
 * BindingUtils.setPressedAlpha to all three on each full invalidation. invalidateAll sets bit 0x1,
 * requestRebind schedules a pass, and executeBindings takes and clears the bits under the lock
 * before touching views.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ThreeButtonBinding2 extends ThreeButtonBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // The only id entry; slots 1 to 3 have none, so mapBindings finds those views by binding
        // tag.
        viewIdMap.put(2131364306, 4);
    }
    public ThreeButtonBinding2(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdMap));
    }

    private ThreeButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots are collected: the root at 0, three buttons at 1 to 3, and a header at 4.
        // The constructor takes buttons in the order 3, 1, 2, so argument order differs from index
        // order; keep the two in step when editing.
        this(bindingComponent, root, (Button) bindings[3], (Button) bindings[1], (Button) bindings[2]);
        this.dirtyFlags = -1L;
        // Tags are cleared through the inherited fields, which the this(...) call has already set.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ThreeButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared together under the lock, so a concurrent invalidateAll is kept
            // for a later pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes from invalidateAll, so this runs on the first pass and after each full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingUtils.setPressedAlpha(this.firstButton, true);
                BindingUtils.setPressedAlpha(this.secondButton, true);
                BindingUtils.setPressedAlpha(this.thirdButton, true);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    public static ThreeButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_family_membership_invite, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
