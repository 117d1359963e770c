/*
 * Scroll listener shared by two fragments. Kind 0 treats the target as a NotesFragment and
 * dismisses its popup; any other kind treats it as a NoteListFragment and calls onListScrolled.
 */
package app.epub.viewer;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final Fragment target;

    public ScrollChangeListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // The scroll offsets are ignored, and a target of the wrong type for its kind fails the
        // cast with ClassCastException.
        switch (this.kind) {
            case 0:
                ((NotesFragment) this.target).dismissPopup();
                return;
            default:
                ((NoteListFragment) this.target).onListScrolled();
                return;
        }
    }
}
