/*
 * Row binding that shows one Section. setSection or setItem stores the section and marks it dirty,
 * and the next binding pass copies its icon, title and data into the row's image and two text
 * views. The View constructor maps the views from the root once, clears their tags and requests a
 * first binding pass. Bit 0x1 means the section changed and bit 0x2 means invalidate all; either
 * one triggers a full rebind of all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class SectionItemBinding extends AbstractSectionItemBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Only slot 4 comes from this table; slots 1 to 3 are the icon and the two text views, and
        // slot 0 is the root.
        VIEW_IDS.put(2131362883, 4);
    }
    public long mDirtyFlags;

    public SectionItemBinding(View root) {
        // Five slots cover indices 0 through 4.
        this(null, root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private SectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes iconView, slot 3 titleView and slot 2 subtitleView.
        this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x2.
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SectionItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, iconView, titleView, subtitleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; setSection sets 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setSection call made while this
            // pass runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Section temSection = this.section;
        java.lang.String temSectionTitle = null;
        int temSectionIcon = 0;
        java.lang.String temSectionData = null;

        // The 0x3 mask covers both bits. With a null section the icon stays 0 and both texts stay
        // null, and the views are still set to those values. For example, setSection sets 0x1, 0x1
        // & 0x3 is non-zero, and the three getters run.
        if ((dirtyFlags & 0x3L) != 0) {
                if (temSection != null) {
                    temSectionTitle = temSection.getTitle();
                    temSectionData = temSection.getData();
                    temSectionIcon = temSection.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The section's title is written to subtitleView and its data to titleView.
            BindingUtils.setImageResource(this.iconView, temSectionIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, temSectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, temSectionData);
        }
    }

    public static SectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_section, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the section is set only through setSection or setItem.
        return false;
    }

    /**
     * Keeps the value exactly as it was passed to setItem.
     */
    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        this.mItem = item;
        // setSection casts the value to Section, so an item of another type throws
        // ClassCastException after mItem is already stored; null passes through.
        setSection(item);
    }

    public Object getSection() {
        return section;
    }

    public void setSection(Object section) {
        this.section = (Section) section;
        // Sets the section bit under the lock before asking for a binding pass.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }
}
