/*
 * Binds the cell_open_source_license layout, whose three text views VIEWS_WITH_IDS places in slots
 * 1 to 3 of a four-slot array before they are passed to the abstract base. Nothing is bound from
 * data, so executeBindings only clears the flag that construction or invalidateAll raised.
 * hasPendingBindings is true only between one of those and the next pass. The getters expose the
 * base's views under the names the screens use.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ThreeTextBinding extends AbstractThreeTextBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long _dirtyFlags;

    static {
        SparseIntArray sV = new SparseIntArray();
        // Each id gets one slot; slot 0 is the root LinearLayout, which needs no id.
        sV.put(2131363736, 1);
        sV.put(2131363684, 2);
        sV.put(2131363694, 3);
        VIEWS_WITH_IDS = sV;
    }

    public ThreeTextBinding(View root) {
        // 4 covers the root at slot 0 plus the three mapped slots.
        this(null, root, mapBindings(null, root, 4, null, VIEWS_WITH_IDS));
    }

    private ThreeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in the constructor's order: slot 2 first, then slot 3, then slot 1.
        this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this._dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ThreeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvGoodsPrice, TextView tvGoodsSalesCurrency, TextView tvGoodsSalesPrice) {
        super(bindingComponent, root, tvGoodsPrice, tvGoodsSalesCurrency, tvGoodsSalesPrice);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            this._dirtyFlags = 0;
        }
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (_dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this._dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, though the value is not stored or bound.
        return true;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it.
        return inflateInternal(inflater, R.layout.cell_open_source_license, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public TextView getTextViewLicense() { return tertiaryText; }
    public TextView getTextViewName() { return primaryText; }
    public TextView getTextViewUrl() { return secondaryText; }
}
