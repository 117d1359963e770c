/*
 * Jumps a ViewPager2 to a saved position once, on the next layout pass of the view it watches.
 */
package app.epub.viewer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageRestoreListener implements View.OnLayoutChangeListener {
    public final ViewPager2 pager;
    public final int position;

    public PageRestoreListener(ViewPager2 viewPager2, int i) {
        this.pager = viewPager2;
        this.position = i;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps the jump, which can trigger another layout, from calling back
        // into this listener; false turns off the smooth-scroll animation.
        v.removeOnLayoutChangeListener(this);
        this.pager.setCurrentItem(this.position, false);
    }
}
