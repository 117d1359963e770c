/*
 * Concrete binding for layout_my_read_content on top of ReadingStatusBinding, pairing a
 * ReadCalendarView, a card, a cover view and five text views. The public constructor maps the tree
 * into 18 slots. Slots 1 and 3 to 9 feed the superclass constructor, and slots 10 to 17, keyed by
 * named ids, fill public fields. The binding has no variables, so its rebind cycle only raises and
 * clears one dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.view.ReadCalendarView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReadCalendarBinding extends ReadingStatusBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView tvTitle;
    public android.widget.TextView tvAuthor;
    public android.widget.TextView tvContentType;
    /**
     * Filled from slot 14, the slot keyed by the tv_reading_time id.
     */
    public android.widget.TextView tvReadingTitme;
    public android.widget.TextView tvReadingTimeLabel;
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView ivThumbnail;
    public androidx.cardview.widget.CardView cardViewRoot;
    // Views the kr screens read under these names.
    public kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar progressBar;

    /**
     * Numeric and named ids are mixed; each value is a slot, and 17 is the highest, so mapBindings
     * is asked for 18 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362075, 1);
        sViewsWithIds.put(2131362301, 2);
        sViewsWithIds.put(2131363846, 3);
        sViewsWithIds.put(2131364161, 4);
        sViewsWithIds.put(2131363773, 5);
        sViewsWithIds.put(2131364173, 6);
        sViewsWithIds.put(2131364081, 7);
        sViewsWithIds.put(2131363014, 8);
        sViewsWithIds.put(2131362020, 9);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.progress_bar, 10);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_title, 11);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_author, 12);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_content_type, 13);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_reading_time, 14);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_reading_time_label, 15);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.iv_thumbnail, 16);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_root, 17);
    }

    public long mDirtyFlags;

    public ReadCalendarBinding(View root) {
        this(null, root, mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private ReadCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: 9, 1, 8, 5, 3, 7, 4, 6. Slot 2 is not
        // passed, and slot 0 is only cast so its tag can be cleared.
        this(bindingComponent, root, (ReadCalendarView) bindings[9], (CardView) bindings[1], (ContentsCoverWidthFixView) bindings[8], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6]);
        // Every bit is set until invalidateAll at the end replaces the value with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These assignments follow a this(...) call, which is why the fields cannot be final; any
        // id missing from the inflated layout leaves its field null.
        this.progressBar = (kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar) bindings[10];
        this.tvTitle = (android.widget.TextView) bindings[11];
        this.tvAuthor = (android.widget.TextView) bindings[12];
        this.tvContentType = (android.widget.TextView) bindings[13];
        this.tvReadingTitme = (android.widget.TextView) bindings[14];
        this.tvReadingTimeLabel = (android.widget.TextView) bindings[15];
        this.ivThumbnail = (kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView) bindings[16];
        this.cardViewRoot = (androidx.cardview.widget.CardView) bindings[17];
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Hands its views straight to ReadingStatusBinding in the given order without any mapping, so
     * callers must supply views that are already found.
     */
    public ReadCalendarBinding(DataBindingComponent root, View rootView, ReadCalendarView datePage, CardView card, ContentsCoverWidthFixView bookCover, TextView eight, TextView label, TextView month, TextView prev, TextView text) {
        super(root, rootView, datePage, card, bookCover, eight, label, month, prev, text);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a pass only clears the flag, and hasPendingBindings
            // stays false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the lock so a concurrent invalidateAll() is seen.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, and requestRebind then schedules
            // the pass that clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    public static ReadCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_my_read_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
