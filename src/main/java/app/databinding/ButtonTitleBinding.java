package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a button with a title label; no expressions, so executeBindings() only clears the flags.
 */
public final class ButtonTitleBinding extends ButtonRowBinding3 {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings() reports pending work before the first executeBindings().
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363850, 1);
        viewIdMap.put(2131361957, 2);
    }

    public ButtonTitleBinding(View root) {
        // Three views: 0 is the root layout, 1 the label, 2 the button.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdMap));
    }

    private ButtonTitleBinding(View root, Object[] viewMatches) {
        super(null, root, (Button) viewMatches[2], (TextView) viewMatches[1]);
        ((LinearLayout) viewMatches[0]).setTag(null);
        // Ties this binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings() true until executeBindings() runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
