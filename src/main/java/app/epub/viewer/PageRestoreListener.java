package app.epub.viewer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One-shot listener that moves the pager to a saved position after the next layout pass.
 */
public final class PageRestoreListener implements View.OnLayoutChangeListener {
    public final ViewPager2 pager;
    public final int position;

    public PageRestoreListener(ViewPager2 viewPager2, int i) {
        this.pager = viewPager2;
        this.position = i;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removing the listener first keeps it one-shot. Without this, every later layout would
        // jump back to the saved position.
        v.removeOnLayoutChangeListener(this);
        // The false argument jumps straight to the position with no smooth scroll.
        this.pager.setCurrentItem(this.position, false);
    }
}
