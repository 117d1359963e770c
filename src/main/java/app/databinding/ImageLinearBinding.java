/*
 * Concrete binding for cell_category. It locates views with mapBindings and passes three of them
 * to ImageLinearBaseBinding. An extra CardView, crcContainer, comes from slot 4 and is kept in a
 * mutable field outside the base. The root, read from slot 0 as a FrameLayout, has its tag cleared
 * before setRootTag attaches this binding. Nothing is bound, so the dirty flag only records
 * whether a rebind is pending between invalidateAll and executeBindings.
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

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ImageLinearBinding extends ImageLinearBaseBinding {
    // Views the kr screens read under these names.
    public androidx.cardview.widget.CardView crcContainer;

    /**
     * Ids take slots 1 to 4, and slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        // The same R class as the import, written out in full.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.crc_container, 4);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that invalidateAll also uses, so the two writes cannot
            // interleave.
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
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ImageLinearBinding(View root) {
        // Size 5 covers the root at slot 0 plus slots 1 to 4 from sViewsWithIds.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ImageLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads imageView from slot 2 (image_view), linearLayout from slot 1 (layout) and
        // textViewTitle from slot 3 (title_view).
        this(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]);
        // -1 keeps every bit pending until invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Assigned after the chained constructor, because crcContainer is not a base field. If the
        // layout has no view with that id, the slot stays null and so does this field.
        this.crcContainer = (androidx.cardview.widget.CardView) bindings[4];
        setRootTag(root);
        // Called last, so the first rebind is scheduled only once all fields and the root tag are
        // set.
        invalidateAll();
    }

    public ImageLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView,
            LinearLayout linearLayout, TextView textViewTitle) {
        super(bindingComponent, root, imageView, linearLayout, textViewTitle);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No parent and attachToRoot false, so the caller has to add the returned root view itself.
     */
    public static ImageLinearBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_category, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same layout as the one-argument overload, but it passes the caller's parent and attach
     * choice through.
     */
    public static ImageLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
