/*
 * Consumes every long click by returning true, so the view treats it as handled.
 */
package app.epub.viewer;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
