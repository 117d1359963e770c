/*
 * Binds a label item to a horizontal ruler cell: a text view shows the item's text, and a second
 * view gets a background tint that depends on whether an item is set. setItem() wraps a ruler
 * item's text in a new ItemData and passes it to setLabelInfo(), which sets bit 0x1 and requests a
 * rebind; invalidateAll() sets bit 0x2. executeBindings() takes and clears the flags under the
 * lock and writes both views when either bit is set.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import model.ItemData;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TintedTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView titleText;
    public final View tintTarget;
    /**
     * Public and not final; assigning it directly skips the dirty bit that setLabelInfo() sets.
     */
    public ItemData mLabelInfo;
    public long mDirtyFlags;

    public TintedTextBinding(View root) {
        // Three slots from binding tags only: slot 0 is the root, slot 1 the text and slot 2 the
        // tint target.
        this(null, root, mapBindings(null, root, 3, null, null));
    }

    private TintedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TintedTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView titleText, final View tintTarget) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.tintTarget = tintTarget;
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemData labelInfo = mLabelInfo;
        // Read outside the mask check; with no label info the text is null.
        final String stringValue = labelInfo != null ? labelInfo.text : null;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Label info that is present gives a fixed nonzero tint value, and absent label info
            // gives 0; for example, setLabelInfo(null) clears the text and passes 0.
            BindingUtils.setBackgroundTint(this.tintTarget, labelInfo != null ? 2131100132 : 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static TintedTextBinding bind(View view) {
        // Binds an existing view with the default component and casts the result to this class;
        // the view must come from the ruler cell layout.
        return (TintedTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_horizontal_ruler);
    }

    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        this.mItem = item;
        // The item must be a horizontal ruler item: another type throws ClassCastException and
        // null throws NullPointerException, both after mItem has been set.
        setLabelInfo(new ItemData(((kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model.HorizontalRulerItem) item).getText()));
    }

    public void setLabelInfo(ItemData labelInfo) {
        this.mLabelInfo = labelInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public ItemData getLabelInfo() {
        return mLabelInfo;
    }
}
