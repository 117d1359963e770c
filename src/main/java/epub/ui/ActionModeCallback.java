package epub.ui;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Text-selection action mode callback; returning true from create keeps the mode alive, and
 * prepare reports no menu change.
 */
public final class ActionModeCallback extends ActionMode.Callback2 {

    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        current = actionMode;
        return true;
    }

    public final void onDestroyActionMode(ActionMode actionMode) {
        current = null;
    }

    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
    }

    /** The mode kept alive by this callback, until it is destroyed. */
    private ActionMode current;

    /** Ends the selection mode still open when the web view goes away. */
    public final void destroy() {
        if (current != null) {
            current.finish();
        }
    }
}
