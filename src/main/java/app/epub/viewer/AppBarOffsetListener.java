/*
 * Maps app bar offset changes to one of two actions chosen by the constructor's type: dismissing a
 * note list popup, or fading a reading layout's content as the bar collapses.
 */
package app.epub.viewer;

import app.databinding.MyReadingBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int type;
    public final Object target;

    public AppBarOffsetListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Types 0 and 1 both cast the target to NoteListFragment, and any other type casts it to
        // the reading binding, so type and target must be paired to match or the cast throws.
        switch (this.type) {
            case 0:
                ((NoteListFragment) this.target).dismissPopup();
                break;
            case 1:
                ((NoteListFragment) this.target).dismissPopup();
                break;
            default:
                MyReadingBinding binding = (MyReadingBinding) this.target;
                // alpha follows how far the app bar is collapsed
                float clamp = kotlin.ranges.RangesKt.coerceIn((float) (-i) / appBarLayout.getTotalScrollRange(), 0.0f, 1.0f);
                // Example: offset -150 over a 300 scroll range gives alpha 0.5, and offset 0 gives
                // alpha 0.
                binding.contentLayout.setAlpha(clamp);
                break;
        }
    }
}
