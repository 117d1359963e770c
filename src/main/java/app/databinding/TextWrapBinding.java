/*
 * Concrete binding for the cell_content_hot layout. The mapping constructor fills an eight-slot
 * array and hands its views to AbstractTextWrapBinding in a fixed slot order, then clears the
 * root's tag, tags the root with this binding and marks it dirty. The two static inflate overloads
 * differ only in whether attachToRoot is fixed at false. No variables or observed fields exist, so
 * executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.databinding.DataBindingComponent;

public final class TextWrapBinding extends AbstractTextWrapBinding {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public TextWrapBinding(View root) {
        // Eight slots: the tagged root in 0 and the seven ids of indexByViewId in 1 to 7.
        this(null, root, mapBindings(null, root, 8, null, indexByViewId));
    }

    private TextWrapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to arguments as 1 root2, 2 coverView, 7 wrapText, 5 titleText, 3 subtitleText,
        // 4 dateText, 6 countText; a view of the wrong class in any slot throws ClassCastException
        // here.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ContentsCoverHeightFixView) bindings[2], (CharacterWrapTextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextWrapBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout root2, ContentsCoverHeightFixView coverView, CharacterWrapTextView wrapText, TextView titleText, TextView subtitleText, TextView dateText, TextView countText) {
        super(dataBindings, root, root2, coverView, wrapText, titleText, subtitleText, dateText, countText);
    }

    static {
        indexByViewId.put(2131362390, 1);
        indexByViewId.put(2131363014, 2);
        indexByViewId.put(2131364059, 3);
        indexByViewId.put(2131364062, 4);
        indexByViewId.put(2131363846, 5);
        indexByViewId.put(2131364161, 6);
        indexByViewId.put(2131363773, 7);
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

    /**
     * Static methods are chosen by the declared type at the call:
     * TextWrapBinding.inflate(inflater, root) runs this one, while
     * AbstractTextWrapBinding.inflate(inflater, parent) runs that class's version, which passes
     * its own layout id.
     */
    public static TextWrapBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return inflateInternal(inflater, R.layout.cell_content_hot, root, false, DataBindingUtil.getDefaultComponent());
    }

    public static TextWrapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root before the binding is
        // returned.
        return inflateInternal(inflater, R.layout.cell_content_hot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
