package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

/**
 * Binding for a button with a title label; no expressions, so G() only clears the flags.
 */
public final class ButtonTitleBinding extends ButtonRowBinding3 {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so L() reports pending work before the first G().
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363850, 1);
        viewIdMap.put(2131361957, 2);
    }

    public ButtonTitleBinding(View root) {
        // Three views: 0 is the root layout, 1 the label, 2 the button.
        Object[] viewMatches = i_2.P(root, 3, null, viewIdMap);
        super(null, root, (Button) viewMatches[2], (TextView) viewMatches[1]);
        ((LinearLayout) viewMatches[0]).setTag(null);
        // Ties this binding to the root view before the first rebind is requested.
        V(root);
        N();
    }

    @Override
    public final void G() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean L() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void N() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps L() true until G() runs.
            dirtyFlags = 1L;
        }
        S();
    }

    @Override
    public boolean Q(int targetId, int fieldId, Object value) {
        // No fields are observed, so no change is reported.
        return false;
    }
}
