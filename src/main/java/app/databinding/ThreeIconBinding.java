/*
 * Concrete binding for cell_play_list that builds its views with mapBindings and passes six of
 * them to ThreeIconBaseBinding. The private constructor sets the dirty flag to -1, clears the tag
 * of slot 0, attaches itself to the root and calls invalidateAll, which leaves the flag at 0x2
 * with a rebind scheduled. The only inflate here takes no parent.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the icon row; it binds nothing, so executeBindings() only clears the pending flag.
 */
public final class ThreeIconBinding extends ThreeIconBaseBinding {

    /**
     * Ids take slots 1 to 6; slot 0 is filled separately and used as the item layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.description_view, 3);
        sViewsWithIds.put(R.id.right_icon_view, 4);
        sViewsWithIds.put(R.id.item_divider, 5);
        sViewsWithIds.put(R.id.divider_view, 6);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        // Sets 0x2 rather than 1; either value is non-zero, which is all hasPendingBindings() checks.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThreeIconBinding(View root) {
        // Size 7 covers slots 0 to 6.
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ThreeIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // itemLayout comes from slot 0, the same slot whose tag is cleared below. Any cast that
        // does not match its slot's view throws ClassCastException.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[6]);
        // -1 keeps every bit pending until invalidateAll replaces it with 0x2.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Attaches the binding to the root before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    public ThreeIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconView,
            ImageView badgeView, LinearLayout itemLayout, TextView titleView, TextView descriptionView,
            View dividerView) {
        // Forwards the six views with no tag or flag setup.
        super(bindingComponent, root, iconView, badgeView, itemLayout, titleView, descriptionView, dividerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing it.
        return true;
    }

    public static ThreeIconBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root.
        return inflateInternal(inflater, R.layout.cell_play_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
