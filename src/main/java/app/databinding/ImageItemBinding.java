package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;

/**
 * Binding with no bound variables: the dirty flag only records that the first pass is still
 * pending.
 */
public final class ImageItemBinding extends AbstractIconBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362788, 1);
    }
    public long mDirtyFlags;

    public ImageItemBinding(c_2 bindingComponent, View root, ImageView icon) {
        super(bindingComponent, root, icon);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 0x1 is the single pending bit; G clears it without touching any view.
            mDirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean Q(int localFieldId, int variableId, Object variable) {
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
