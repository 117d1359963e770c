/*
 * Concrete binding for an audio list row built from cell_player_list_audio_non_member. It maps
 * eight slots, hands six of them to AbstractRowBinding, and keeps one dirty bit because the layout
 * binds nothing. inflate creates it from the layout, while the public View constructor maps an
 * already inflated view.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;

public final class StatusItemBinding2 extends AbstractRowBinding {
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are found by id; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.statusGroup, 1);
        sViewsWithIds.put(R.id.prevStatusGroup, 2);
        sViewsWithIds.put(R.id.prevStatusView, 3);
        sViewsWithIds.put(R.id.currentStatusGroup, 4);
        sViewsWithIds.put(R.id.currentStatusView, 5);
        sViewsWithIds.put(R.id.nextStatusView, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
    }

    public StatusItemBinding2(View root) {
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private StatusItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: 7 becomes iconImg, 5 rowView, 3 subTextView, 4
        // subTextView1, 6 subText and 1 topDivider. Slot 2 is mapped but not passed on.
        this(bindingComponent, root, (ImageView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (View) bindings[1]);
        // invalidateAll at the end of the constructor replaces this with 0x1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public StatusItemBinding2(DataBindingComponent bindingComponent,
            View root, ImageView iconImg, LinearLayout rowView, TextView subTextView,
            TextView subTextView1, TextView subText, View topDivider) {
        super(bindingComponent, root, iconImg, rowView, subTextView, subTextView1, subText, topDivider);
    }
    public long mDirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    public static StatusItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; the default binding
        // component is used.
        return inflateInternal(inflater, R.layout.cell_player_list_audio_non_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
