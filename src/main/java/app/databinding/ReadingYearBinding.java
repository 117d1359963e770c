/*
 * Binds one reading-history item to a year text view. The constructor maps two slots without an id
 * table, clears both their tags, tags the root and calls invalidateAll(). executeBindings() reads
 * and clears the flags. When bit 1 or bit 2 was set, it writes the item's year title to the text
 * view, or null when item is null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class ReadingYearBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public long dirtyFlags;
    /**
     * Read once per executeBindings() pass. Assigning it does not set a flag or request a rebind,
     * and setVariable() does not assign it.
     */
    public ReadingHistoryItem item;
    public final TextView yearText;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ReadingYearBinding(View root) {
        // Two slots: 0 is the root layout and 1 the year text; there is no id table, so both are
        // found without viewIds.
        this(null, root, mapBindings(null, root, 2, null, null));
    }

    private ReadingYearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // All bits set so a pass is pending at once; invalidateAll() below then sets bit 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ReadingYearBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.yearText = textView;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind; bit 1 is for item changes. executeBindings() tests both through the mask
            // 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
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
    public final void executeBindings() {
        long flags;
        String yearTitle;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReadingHistoryItem readingHistoryItem = this.item;
        // Keeps only bits 1 and 2. For example, flags 2 gives changed 2 and the text is written,
        // while flags 0 gives 0 and nothing is written.
        long changed = 3 & flags;
        // With no item, or with nothing changed, yearTitle stays null; that null is written only
        // when changed is non-zero.
        if (changed == 0 || readingHistoryItem == null) {
            yearTitle = null;
        } else {
            yearTitle = readingHistoryItem.getYearTitle();
        }
        if (changed != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, yearTitle);
        }
    }

    public static ReadingYearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_reading_record_year, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable, so item can only be set through the field.
        return false;
    }
}
