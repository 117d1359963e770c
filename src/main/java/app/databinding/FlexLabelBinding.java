/*
 * Binds the filter sheet layout. mapBindings fills a seven-slot array from six mapped ids, and
 * four of those views go to FlexTagsBinding as tagLayout, tagIcon, tagTitle and tagSubtitle. The
 * views in slots 1 and 3 are kept in two plain View fields. executeBindings only clears the dirty
 * flag, so binding itself changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FlexLabelBinding extends FlexTagsBinding {

    public long mDirtyFlags;
    // The property and small-category sections the filter sheet shows or hides (slots 1 and 3).
    public View linearLayoutProperty;
    public View linearLayoutSmallFilter;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131362330, 1);
        viewIdIndexes.put(2131362788, 2);
        viewIdIndexes.put(2131363212, 3);
        viewIdIndexes.put(2131362616, 4);
        viewIdIndexes.put(2131364088, 5);
        viewIdIndexes.put(2131364139, 6);
    }

    public FlexLabelBinding(View root) {
        this(null, root, mapBindings(null, root, 7, null, viewIdIndexes));
    }

    private FlexLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 becomes tagLayout, slot 2 tagIcon, slot
        // 5 tagTitle and slot 6 tagSubtitle, so slot 2 must be an ImageView and slots 5 and 6
        // TextViews.
        this(bindingComponent, root, (FlexboxLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These two fields are set only after the delegated constructor returns. They are cast to
        // View, so any view type with those ids is accepted, and each stays null if the layout
        // lacks the id.
        this.linearLayoutProperty = (View) bindings[1];
        this.linearLayoutSmallFilter = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public FlexLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FlexboxLayout flexboxLayout, ImageView linearLayout, TextView imageView, TextView textView4) {
        super(bindingComponent, root, flexboxLayout, linearLayout, imageView, textView4);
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
        // Schedules executeBindings rather than running it immediately.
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
}
