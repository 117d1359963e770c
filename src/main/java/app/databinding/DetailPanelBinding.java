/*
 * Maps a header panel's view tree into DetailBaseBinding. The constructor collects nine views and
 * passes eight of them, every slot but the root, to the base constructor. No variables or observed
 * fields exist, so executeBindings writes nothing and only clears the dirty flags. inflate builds
 * the view_main_personalize_header layout.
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

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailPanelBinding extends DetailBaseBinding  {

    /**
     * Every slot from 1 to 8 has an id here; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362844, 1);
        sViewsWithIds.put(2131363207, 2);
        sViewsWithIds.put(2131363925, 3);
        sViewsWithIds.put(2131363873, 4);
        sViewsWithIds.put(2131363757, 5);
        sViewsWithIds.put(2131364292, 6);
        sViewsWithIds.put(2131364209, 7);
        sViewsWithIds.put(2131364208, 8);
    }
    /**
     * Set to -1 in the private constructor, then narrowed to 0x1 by invalidateAll.
     */
    public long mDirtyFlags;

    public DetailPanelBinding(View root) {
        // Nine slots: the root plus the eight ids in the map above.
        this(null, root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private DetailPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order fixes the fields: slot 1 is the image and slot 2 the LinearLayout,
        // slots 5, 4, 3, 8 and 7 fill the five text views in that order, and slot 6 is the plain
        // view.
        this(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[6]);
        // Assigned after the chained constructor returns, then replaced by invalidateAll below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root to this binding before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    public DetailPanelBinding(DataBindingComponent bindingComponent, View root, ImageView image, LinearLayout layout,
            TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, View view) {
        super(bindingComponent, root, image, layout, text1, text2, text3, text4, text5, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, since executeBindings reads no bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings turns false after one pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates view_main_personalize_header through the default binding component.
        return inflateInternal(inflater, R.layout.view_main_personalize_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
