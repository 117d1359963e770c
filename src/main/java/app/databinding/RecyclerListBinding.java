/*
 * Maps a six-slot layout into an ImageView, a LinearLayout, a RecyclerView and two TextViews for
 * ListSectionBinding. Its one piece of binding work, triggered by bit 0x1, calls
 * BindingUtils.setPressedAlpha on iconImage with true.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class RecyclerListBinding extends ListSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys fill slots 2 to 5 only; slots 0 and 1 have no key, so mapBindings can fill them
        // only from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363474, 2);
        sViewsWithIds.put(2131363153, 3);
        sViewsWithIds.put(2131363991, 4);
        sViewsWithIds.put(2131364000, 5);
    }

    public RecyclerListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private RecyclerListBinding(View root, Object[] bindings) {
        // Argument order differs from slot order: the LinearLayout at slot 3 is passed before the
        // RecyclerView at slot 2.
        super(null, root
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the binding tag on iconImage and on the slot 0 view, so neither keeps it after
        // mapping.
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so the first executeBindings makes the setPressedAlpha call.
        invalidateAll();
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
                mDirtyFlags = 0x1L;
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
        // Runs only while bit 0x1 is set in the copied flags. In this class the bit comes from the
        // initialiser, from invalidateAll or from a direct write to mDirtyFlags.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setPressedAlpha(this.iconImage, true);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_profile_tab with the default component; the generic result must be
        // this class.
        return inflateInternal(inflater, R.layout.fragment_profile_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public TextView getTextViewEmpty() { return titleText; }
    public TextView getTextViewMoveRecent() { return footerText; }
    /**
     * Returns the same iconImage that executeBindings passes to setPressedAlpha.
     */
    public ImageView getImageViewScrollTop() { return iconImage; }
    public LinearLayout getLinearLayoutEmpty() { return listContainer; }
}
