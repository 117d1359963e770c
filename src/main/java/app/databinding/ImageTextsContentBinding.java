/*
 * Binds the cell_challenge_header layout. It maps nine slots, passes an image and three text views
 * to ImageTextsBinding, and keeps three more text views in public fields. No data is bound:
 * construction clears the root's tag, stores this binding on the root and marks everything dirty,
 * and each executeBindings() pass only resets the flags. bind() wraps a view already inflated from
 * that layout.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ImageTextsContentBinding extends ImageTextsBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView textTitle;
    public android.widget.TextView textStatus;
    public android.widget.TextView textProgress;

    /**
     * Maps ids to slots 1 to 8; the last three come from named resource ids and feed the public
     * text fields.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public ImageTextsContentBinding(View root) {
        // Nine slots, 0 to 8, so every index in viewIds fits.
        this(null, root, mapBindings(null, root, 9, null, viewIds));
    }

    private ImageTextsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image. The text slots go 5, 4, 3 into the base's title, subtitle and
        // footer, which reverses their slot order.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // Reset to 0x1 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Slots 6 to 8 are stored apart from the base fields, and these fields are not final.
        this.textTitle = (android.widget.TextView) bindings[6];
        this.textStatus = (android.widget.TextView) bindings[7];
        this.textProgress = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public ImageTextsContentBinding(androidx.databinding.DataBindingComponent component, View view, ImageView binding_1, TextView binding_2,
                                    TextView binding_3, TextView binding_4) {
        super(component, view, binding_1, binding_2, binding_3, binding_4);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x1, stands for everything; any nonzero value reads as pending.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362390, 1);
        viewIds.put(2131362764, 2);
        viewIds.put(2131363788, 3);
        viewIds.put(2131363787, 4);
        viewIds.put(2131363786, 5);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_title, 6);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_status, 7);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_progress, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ImageTextsContentBinding bind(View view) {
        // Uses the same lookup as ImageTextsBinding.bind() but casts to this class, so it fails if
        // the layout's binding is another subclass.
        return (ImageTextsContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_challenge_header);
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getImageViewBadge() { return imageView; }
}
