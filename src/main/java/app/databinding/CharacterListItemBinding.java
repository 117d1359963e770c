package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;

/**
 * Binding with no variables; the dirty flag only tracks a pending full rebind.
 */
public final class CharacterListItemBinding extends CharacterTextBaseBinding {
    /**
     * Slots 1 to 4 follow slot 0, which is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageList, 1);
        sViewsWithIds.put(R.id.wrapText1, 2);
        sViewsWithIds.put(R.id.wrapText2, 3);
        sViewsWithIds.put(R.id.wrapText3, 4);
    }

    public CharacterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout imageList, CharacterWrapTextView thumbnailTopImage, CharacterWrapTextView thumbnailBottomImage, CharacterWrapTextView title1Text, TextView subTitle1Text) {
        super(bindingComponent, root, imageList, thumbnailTopImage, thumbnailBottomImage, title1Text, subTitle1Text);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
