/*
 * Binds a layout whose root is itself the text view and writes no values to it. The constructor
 * finds the view, invalidateAll() sets the single dirty bit, and executeBindings() only clears it.
 * getTextViewLabel() returns the same view under the name callers read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public final class TextLabelBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public long mDirtyFlags;
    public final TextView textView;

    public TextLabelBinding(View root) {
        // One slot and no id table: slot 0 is the root, which is the text view.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the layout's plain binding tag; setRootTag() below stores the binding under a
        // keyed tag, so it does not refill the tag cleared here.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextLabelBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    @Override
    public final void executeBindings() {
        // The pass writes nothing; it only makes hasPendingBindings() report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
                // Bit 0x1 is the only flag; setting it makes hasPendingBindings() report pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewLabel() { return textView; }
}
