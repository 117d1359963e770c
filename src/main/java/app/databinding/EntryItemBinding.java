/*
 * Binds the cell_content_activity layout and turns three state values into view visibility. An
 * edit-mode flag shows or hides the thumbnail, a selected flag shows or hides the background view
 * and feeds the thumbnail's selected state, and an entry point type shows the subtitle only for
 * COMPLETED and the info layout only for RECENT. Each setter stores its value, sets its own dirty
 * bit and calls requestRebind; executeBindings then takes and clears the bits under the lock and
 * touches only the views whose bit was set.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

public final class EntryItemBinding extends ContentCoverBinding  {
    // Views the kr screens read under these names.
    public android.widget.TextView textServiceType;
    public android.widget.TextView textProgress;
    public android.widget.TextView textFinishedAt;
    /**
     * Slots 5 to 12 come from these ids; slots 0 to 4 have no id entry, so mapBindings fills them
     * from the views' binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363014, 5);
        viewIdMap.put(2131362340, 6);
        viewIdMap.put(2131363846, 7);
        viewIdMap.put(2131364161, 8);
        viewIdMap.put(2131364048, 9);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_service_type, 10);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_progress, 11);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_finished_at, 12);
    }
    // views
    public final View backgroundView;
    public final ImageView thumbnail;
    public final ConstraintLayout constraintLayoutInfo;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind pass.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public EntryItemBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, null, viewIdMap));
    }

    private EntryItemBinding(View root, Object[] bindings) {
        // The superclass takes slots 6, 5, 7, 4, 9 and 8 in that order; each cast must match the
        // view in its slot or ClassCastException is thrown.
        super(null, root, (ConstraintLayout) bindings[6], (ContentsCoverWidthFixView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[9], (CharacterWrapTextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.constraintLayoutInfo = (ConstraintLayout) bindings[3];
        this.constraintLayoutInfo.setTag(null);
        this.subtitleText.setTag(null);
        this.textServiceType = (android.widget.TextView) bindings[10];
        this.textProgress = (android.widget.TextView) bindings[11];
        this.textFinishedAt = (android.widget.TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean firstFlag = this.mFirstFlag;
        Common.LorsaVioEntryPointType entryPointType = this.mEntryPointType;
        Boolean secondFlag = this.mSecondFlag;
        int backgroundVisibility = View.VISIBLE;
        int thumbnailVisibility = View.VISIBLE;
        int subtitleVisibility = View.VISIBLE;
        int infoLayoutVisibility = View.VISIBLE;

        // Bit 0x1 (setEditMode) or 0x10 (invalidateAll) selects this group; a null mFirstFlag
        // unboxes to false, which hides the thumbnail.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean isFirst = androidx.databinding.ViewDataBinding.safeUnbox(firstFlag);
            if ((dirtyFlags & 0x11L) != 0) {
                if (isFirst) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            thumbnailVisibility = isFirst ? View.VISIBLE : View.GONE;
        }
        // Bit 0x2 (setEntryPointType) or 0x10; for example COMPLETED gives subtitle VISIBLE and
        // info layout GONE, RECENT the reverse, and any other value or null hides both.
        if ((dirtyFlags & 0x12L) != 0) {
            boolean isCompleted = entryPointType == Common.LorsaVioEntryPointType.COMPLETED;
            boolean isRecent = entryPointType == Common.LorsaVioEntryPointType.RECENT;
            if ((dirtyFlags & 0x12L) != 0) {
                if (isCompleted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (isRecent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            subtitleVisibility = isCompleted ? View.VISIBLE : View.GONE;
            infoLayoutVisibility = isRecent ? View.VISIBLE : View.GONE;
        }
        // Bit 0x8 (setSelected) or 0x10; true shows the background view, while false or null hides
        // it.
        if ((dirtyFlags & 0x18L) != 0) {
            boolean isSecond = androidx.databinding.ViewDataBinding.safeUnbox(secondFlag);
            if ((dirtyFlags & 0x18L) != 0) {
                if (isSecond) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            backgroundVisibility = isSecond ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.backgroundView.setVisibility(backgroundVisibility);
            // Gets the boxed flag as is, null included, unlike the visibility path, which unboxes
            // it.
            BindingUtils.setSelected(this.thumbnail, secondFlag);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.constraintLayoutInfo.setVisibility(infoLayoutVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, the bit every group's mask includes, so one pass rewrites all
                // three groups.
                dirtyFlags = 0x10L;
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
        return false;
    }

    public static EntryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_content_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Common.LorsaVioEntryPointType getEntryPointType() {
        return mEntryPointType;
    }

    public void setEntryPointType(Common.LorsaVioEntryPointType entryPointType) {
        // The field is written before the bit, so the pass the bit triggers reads the new type.
        this.mEntryPointType = entryPointType;
        synchronized (this) { dirtyFlags |= 0x2L; }
        requestRebind();
    }

    private boolean mEditMode;

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.mEditMode = isEditMode;
        // The edit-mode value also becomes mFirstFlag, the input executeBindings reads for
        // thumbnail visibility.
        this.mFirstFlag = isEditMode;
        synchronized (this) { dirtyFlags |= 0x1L; }
        requestRebind();
    }

    private boolean mSelected;

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mSelected = isSelected;
        // Mirrored into mSecondFlag, which drives the background view and the thumbnail's selected
        // state.
        this.mSecondFlag = isSelected;
        synchronized (this) { dirtyFlags |= 0x8L; }
        requestRebind();
    }

    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        // Sets no dirty bit, so the pass requestRebind schedules updates no view on account of
        // this value.
        this.mItem = item;
        requestRebind();
    }
}
