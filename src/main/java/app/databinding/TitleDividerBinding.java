/*
 * Maps a cell's text view and line view into TextBaseBinding and binds nothing: invalidateAll sets
 * the dirty flags and executeBindings only clears them. inflate builds the cell_chapter_title
 * layout.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleDividerBinding extends TextBaseBinding  {

    /**
     * Slots 1 and 2 are mapped by id; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364300, 1);
        sViewsWithIds.put(2131363824, 2);
    }
    /**
     * Set to -1 after the chained constructor, then narrowed to 0x1 by invalidateAll.
     */
    public long mDirtyFlags;

    public TitleDividerBinding(View root) {
        // Three slots: the root plus the two mapped ids.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private TitleDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the text view and slot 1 the line.
        this(bindingComponent, root, (TextView) bindings[2], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root to this binding, then schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    public TitleDividerBinding(DataBindingComponent bindingComponent, View root, TextView text, View line) {
        super(bindingComponent, root, text, line);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    public static TitleDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return inflateInternal(inflater, R.layout.cell_chapter_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
