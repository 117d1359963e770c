/*
 * Concrete binding for the cell_content_hot_kids layout. It finds its views with mapBindings and
 * passes seven of them to ContentsCoverBaseBinding. sViewsWithIds assigns each view id a slot in
 * the bindings array, and the private constructor casts those slots to the base's parameter types.
 * No layout data is bound, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.databinding.DataBindingComponent;

public final class ContentsCoverBinding2 extends ContentsCoverBaseBinding {

    /**
     * Slots 1 to 7 come from these ids; slot 0 is not in the map, and the constructor reads it as
     * the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.cover_layout, 2);
        sViewsWithIds.put(R.id.main_title_text, 3);
        sViewsWithIds.put(R.id.sub_title_text, 4);
        sViewsWithIds.put(R.id.player_time_text, 5);
        sViewsWithIds.put(R.id.title_view, 6);
        sViewsWithIds.put(R.id.description_view, 7);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll uses, so the two writes
        // cannot interleave.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the -1 set during construction, counts as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because this binding observes none and so never asks for
        // a rebind from a field change.
        return false;
    }

    public ContentsCoverBinding2(View root) {
        // Array size 8 matches slots 0 to 7, the highest being 7 in sViewsWithIds.
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ContentsCoverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order, not slot order; each cast must match
        // the type of the view found at that slot, or construction throws ClassCastException.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ContentsCoverHeightFixView) bindings[2], (CharacterWrapTextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        // -1 keeps every bit pending during construction until invalidateAll below replaces it
        // with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Construction ends with a rebind scheduled, which executeBindings later clears to 0.
        invalidateAll();
    }

    public ContentsCoverBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            ContentsCoverHeightFixView coverView, CharacterWrapTextView wrapTextView, TextView titleText,
            TextView subtitleText, TextView footerText, TextView captionText) {
        super(bindingComponent, root, rootLayout, coverView, wrapTextView, titleText, subtitleText, footerText,
                captionText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    public static ContentsCoverBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_content_hot_kids through DataBindingUtil with the default component and
        // returns the binding it builds, cast to this class.
        return inflateInternal(inflater, R.layout.cell_content_hot_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
