/*
 * Concrete binding for the view_guide_popup layout. The mapping constructor builds a five-slot
 * array, uses the root in slot 0 as the details layout and slots 1, 4 and 2 as the container,
 * thumbnail image and label, then clears the root's tag, tags the root with this binding and marks
 * it dirty. Inflation always passes a null parent, so the popup view starts unattached.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardInfoBinding extends AbstractCardInfoBinding {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public CardInfoBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, indexByViewId));
    }

    private CardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is both the details argument and the view whose tag is cleared next, so
        // details is the root ConstraintLayout itself.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Parameter names are shifted against their roles: adult is the ImageView stored as thumbnail,
     * and thumbnail is the TextView stored as label.
     */
    public CardInfoBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout container, ConstraintLayout details, ImageView adult, TextView thumbnail) {
        super(dataBindings, root, container, details, adult, thumbnail);
    }

    static {
        indexByViewId.put(2131362329, 1);
        indexByViewId.put(2131364161, 2);
        indexByViewId.put(2131362883, 3);
        indexByViewId.put(2131362764, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CardInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's layout_ attributes are not applied.
        return inflateInternal(inflater, R.layout.view_guide_popup, null, false, DataBindingUtil.getDefaultComponent());
    }
}
