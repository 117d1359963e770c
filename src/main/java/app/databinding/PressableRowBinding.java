/*
 * Maps a ten-slot row and passes two ImageViews and four TextViews to ProfileCardBinding. It keeps
 * the root LinearLayout and three extra views in its own fields. Its only binding work is a
 * BindingUtils.setPressedAlpha call with the root and avatarImage, made when executeBindings finds
 * bit 0x1 set.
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

public final class PressableRowBinding extends ProfileCardBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView tvTeacherName;
    /**
     * Set from slots 7 to 9, which are keyed by named resource ids; each stays null if the layout
     * lacks that id.
     */
    public android.widget.TextView tvDuration;
    public android.view.View btnDelete;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numeric keys fill slots 1 to 6; slot 0 has no key and is read as a LinearLayout.
        sViewsWithIds.put(2131362813, 1);
        sViewsWithIds.put(2131364216, 2);
        sViewsWithIds.put(2131364161, 3);
        sViewsWithIds.put(2131364154, 4);
        sViewsWithIds.put(2131363827, 5);
        sViewsWithIds.put(2131362912, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_teacher_name, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_duration, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_delete, 9);
    }
    // views
    public final LinearLayout mboundView0;

    public PressableRowBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private PressableRowBinding(View root, Object[] bindings) {
        // Slot order differs from argument order: the two ImageViews come from slots 1 and 6, and
        // the TextViews from slot 5 down to slot 2.
        super(null, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeacherName = (android.widget.TextView) bindings[7];
        this.tvDuration = (android.widget.TextView) bindings[8];
        this.btnDelete = (android.view.View) bindings[9];
        setRootTag(root);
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
            // Copied and reset under the lock, so bits set while binding runs are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Without bit 0x1 nothing is called. In this class the bit comes from the field
        // initialiser, from invalidateAll or from a direct write to the public field.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setPressedAlpha(this.mboundView0, this.avatarImage);
        }
    }

    /**
     * All ones from the initialiser, which runs after super returns; invalidateAll at the end of
     * the constructor then sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PressableRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_play_recent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getIvTag() { return badgeImage; }
    /**
     * Returns the same avatarImage that executeBindings passes to setPressedAlpha.
     */
    public ImageView getIvThumbnail() { return avatarImage; }
}
