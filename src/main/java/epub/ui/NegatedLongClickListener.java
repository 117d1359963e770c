/*
 * Long-click listener that consumes the long click when negate is false and leaves it unhandled
 * when negate is true.
 */
package epub.ui;

import android.view.View;

public final class NegatedLongClickListener implements View.OnLongClickListener {
    public final boolean negate;

    public NegatedLongClickListener(boolean negate) {
        this.negate = negate;
    }

    public final boolean onLongClick(View view) {
        return !this.negate;
    }
}
