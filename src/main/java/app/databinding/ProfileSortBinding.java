/*
 * Binds a two-option sort tab to a Common.ProfileSortType variable. setVariable or setSortType
 * stores the type and sets bit 0x1, while invalidateAll sets bit 0x2. On either bit,
 * executeBindings recolors the two option views and makes only the unselected one clickable. The
 * constructor also picks up seven extra views by named ids and clears the tags of the root and
 * both option views.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.Common;
import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class ProfileSortBinding extends SortBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView buttonNewer;
    public android.widget.TextView buttonOlder;
    public android.widget.TextView newerButton;
    public android.widget.TextView olderButton;
    public android.widget.TextView totalText;
    public android.widget.LinearLayout linearLayoutOrderTab;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;

    public long mDirtyFlags;
    /**
     * Slots 3 to 5 come from numeric ids and slots 6 to 12 from named ids. Slots 1 and 2 have no
     * entry here, and the array size 13 below is one past slot 12.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131362390, 3);
        viewIdIndexes.put(2131363849, 4);
        viewIdIndexes.put(2131363203, 5);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.button_newer, 6);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.button_older, 7);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.newer_button, 8);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.older_button, 9);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.total_text, 10);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_order_tab, 11);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_root, 12);
    }

    public ProfileSortBinding(View root) {
        this(null, root, mapBindings(null, root, 13, null, viewIdIndexes));
    }

    private ProfileSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are passed as the textView and imageView arguments, and both must be
        // TextViews.
        this(bindingComponent, root, (ConstraintLayout) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Besides the root, the two text views exposed as sortValue and sortIcon also have
        // their tags cleared, because this layout tags them as well as the root.
        this.sortValue.setTag(null);
        this.sortIcon.setTag(null);
        // Read after the parent constructor has run; each field stays null if the layout has no
        // view with that id.
        this.buttonNewer = (android.widget.TextView) bindings[6];
        this.buttonOlder = (android.widget.TextView) bindings[7];
        this.newerButton = (android.widget.TextView) bindings[8];
        this.olderButton = (android.widget.TextView) bindings[9];
        this.totalText = (android.widget.TextView) bindings[10];
        this.linearLayoutOrderTab = (android.widget.LinearLayout) bindings[11];
        this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public ProfileSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, LinearLayout cardView, TextView count, TextView textView, TextView imageView) {
        super(bindingComponent, root, constraintLayout, cardView, count, textView, imageView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both option views are computed from the same value even if
        // setSortType runs meanwhile; that call sets bit 0x1 again and causes another pass.
        Common.ProfileSortType sortType = this.sortType;
        boolean newClickable = false;
        boolean writeClickable = false;
        int newColor = 0;
        int writeColor = 0;
        // Either bit triggers the update. The extra bits ORed in below change only this local
        // copy.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, sortType WRITE makes writeClickable false and gives sortValue the first
            // color, while sortIcon stays clickable with the second color. A null sortType matches
            // neither option, so both views stay clickable with the second color.
            boolean isWrite = sortType == Common.ProfileSortType.WRITE;
            boolean isNew = sortType == Common.ProfileSortType.NEW;
            writeClickable = !isWrite;
            newClickable = !isNew;
            dirtyFlags |= writeClickable ? 512L : 256L;
            dirtyFlags |= newClickable ? 32L : 16L;
            dirtyFlags |= isWrite ? 8L : 4L;
            dirtyFlags |= isNew ? 128L : 64L;
            // the selected sort option gets the highlight color and stops being clickable
            writeColor = isWrite ? androidx.databinding.ViewDataBinding.getColorFromResource(sortValue, 2131100188) : androidx.databinding.ViewDataBinding.getColorFromResource(sortValue, 2131100155);
            newColor = isNew ? androidx.databinding.ViewDataBinding.getColorFromResource(sortIcon, 2131100188) : androidx.databinding.ViewDataBinding.getColorFromResource(sortIcon, 2131100155);
        }
        // Same test as above, so the views are written only when the colors and clickable values
        // were just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sortIcon.setClickable(newClickable);
            this.sortIcon.setTextColor(newColor);
            this.sortValue.setClickable(writeClickable);
            this.sortValue.setTextColor(writeColor);
        }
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
        synchronized (this) {
            // Overwrites any pending bits with 0x2. Because executeBindings tests the mask 0x3,
            // replacing a pending 0x1 still leads to the same update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSortType(Common.ProfileSortType SortType) {
        // The field is written before the dirty bit, so the scheduled pass reads the new value.
        this.sortType = SortType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding with field id 36 before the rebind is
        // scheduled.
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.sortType is handled, and it returns true; any other id returns false and is
        // ignored. A value that is not a ProfileSortType throws ClassCastException.
        if (BR.sortType == variableId) {
            setSortType((Common.ProfileSortType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static ProfileSortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the default component creates for view_profile_sort_tab, cast
        // to this type.
        return inflateInternal(inflater, R.layout.view_profile_sort_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ConstraintLayout getConstraintLayoutBody() { return sortContainer; }
}
