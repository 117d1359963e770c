/*
 * Concrete binding for the dialog_main layout of ActionButtonBinding: it finds the layout's views
 * with mapBindings and an id table, hands three of them to the parent's final fields and starts
 * dirty. It binds no variables, so a rebind only clears dirtyFlags and changes no view.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

public final class ButtonPanelBinding2 extends ActionButtonBinding {
    
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the table
     * starts at slot 1.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131361960, 1);
        sViewIds.put(2131362716, 2);
        sViewIds.put(2131361995, 3);
        sViewIds.put(2131361945, 4);
    }
    
    public long dirtyFlags;
    
    
    public ButtonPanelBinding2(View root) {
        // Array size 5 covers the root slot plus the four mapped slots 1 to 4.
        this(null, root, mapBindings(null, root, 5, null, sViewIds));
    }

    private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the button, slot 0 the frame and slot 2 the image; slots 1 and 4 are found but
        // not kept.
        this(root, (Button) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[2], bindingComponent);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 set just above with 0x2 and asks for the first rebind.
        invalidateAll();
    }

    public ButtonPanelBinding2(View root, Button actionButton,
            FrameLayout buttonFrame, ImageView imageMain, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, actionButton, buttonFrame, imageMain, bindingComponent);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * True while any dirty bit is set; executeBindings sets the flags back to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ButtonPanelBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_main, null, false, DataBindingUtil.getDefaultComponent());
    }
}
