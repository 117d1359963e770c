/*
 * Binds the laboratory fragment layout, which has no binding expressions. mapBindings fills a
 * twelve-slot array from eleven mapped ids. Two CardViews go to CardPairBinding, and two more are
 * kept in fields this class declares. Afterwards only a dirty flag changes, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class NoticeListBinding extends CardPairBinding {
    // Views the kr screens read under these names.
    public androidx.cardview.widget.CardView cardViewStt;
    public androidx.cardview.widget.CardView cardViewHighlight;

    public long mDirtyFlags;
    /**
     * Slots 1 to 9 come from numeric ids and slots 10 and 11 from named R.id constants. The array
     * size 12 below must stay one larger than the highest slot.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131364306, 1);
        viewIdIndexes.put(2131362330, 2);
        viewIdIndexes.put(2131362858, 3);
        viewIdIndexes.put(2131362081, 4);
        viewIdIndexes.put(2131362933, 5);
        viewIdIndexes.put(2131362934, 6);
        viewIdIndexes.put(2131362054, 7);
        viewIdIndexes.put(2131362849, 8);
        viewIdIndexes.put(2131362850, 9);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.card_view_stt, 10);
        viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.card_view_highlight, 11);
    }

    public NoticeListBinding(View root) {
        this(null, root, mapBindings(null, root, 12, null, viewIdIndexes));
    }

    private NoticeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is passed first and slot 4 second, so the parent receives them in that order.
        // Slots 1 to 3, 5, 6, 8 and 9 are located, but no field here keeps them.
        this(bindingComponent, root, (CardView) bindings[7], (CardView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Set after the delegated constructor returns. Each field stays null when no view in the
        // inflated tree has that id, and the cast throws ClassCastException if the view there is
        // not a CardView.
        this.cardViewStt = (androidx.cardview.widget.CardView) bindings[10];
        this.cardViewHighlight = (androidx.cardview.widget.CardView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public NoticeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView1, CardView cardView2) {
        super(bindingComponent, root, cardView1, cardView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static NoticeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the default component creates for fragment_laboratory, cast to
        // this type.
        return inflateInternal(inflater, R.layout.fragment_laboratory, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
