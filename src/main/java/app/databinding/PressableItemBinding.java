/*
 * Binds the cell_my_welaaa_recommended layout. The constructor maps nine views: it passes the icon
 * and four text views to IconTextBinding and keeps the LinearLayout root and three more text views
 * in its own fields. The only binding work is a press effect: each pass after invalidateAll hands
 * the root and the icon to BindingUtils.setPressedAlpha. Its static inflate hides
 * IconTextBinding's one for the same layout and returns this type.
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

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PressableItemBinding extends IconTextBinding  {
    // Views the kr screens read under these names.
    public android.widget.TextView tvTitle;
    /**
     * Slots 7 and 8, kept only in these fields, like tvTitle at slot 6.
     */
    public android.widget.TextView tvLevel;
    public android.widget.TextView tvReviewCount;

    /**
     * Every slot from 1 to 8 is mapped; slots 6 to 8 use the named ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362813, 1);
        sViewsWithIds.put(2131364216, 2);
        sViewsWithIds.put(2131364161, 3);
        sViewsWithIds.put(2131364133, 4);
        sViewsWithIds.put(2131364092, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_title, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_level, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_review_count, 8);
    }
    /**
     * Starts at -1 and is narrowed to 0x1 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root, which receives the press effect.
     */
    public final android.widget.LinearLayout mboundView0;

    public PressableItemBinding(View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private PressableItemBinding(View root, Object[] bindings) {
        // Slot 1 is the icon, and slots 5, 4, 3 and 2 become text1 to text4 in that order.
        super(null, root
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once it is mapped.
        this.mboundView0.setTag(null);
        // Slots 6 to 8 are not passed to the base constructor; these fields are their only
        // handles.
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvLevel = (android.widget.TextView) bindings[7];
        this.tvReviewCount = (android.widget.TextView) bindings[8];
        // Links the root to this binding, then schedules the pass that applies the press effect.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings reads.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock before acting on them.
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so the press effect is applied once;
        // later passes with no bits set skip it.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setPressedAlpha(this.mboundView0, icon);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    public static PressableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root; the result is typed as
        // this class.
        return inflateInternal(inflater, R.layout.cell_my_welaaa_recommended, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getIvThumbnail() { return icon; }
}
