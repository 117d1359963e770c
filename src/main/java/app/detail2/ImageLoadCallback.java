/*
 * Handles a loaded cover image from the detail cover adapter by either opening a zoom dialog for
 * it or sliding the cover pager to the other page. The mode decides which page counts as this
 * image's own: mode 0 owns page 0, and any other mode owns page 1.
 */
package app.detail2;

import android.graphics.drawable.BitmapDrawable;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PagerBindingBase2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent;

public final class ImageLoadCallback implements Function1<Object, Unit> {
    public final APIDetailContent.DetailData detailData;
    public final int mode;
    public final DetailCoverAdapter owner;

    public ImageLoadCallback(DetailCoverAdapter detailCoverAdapter, APIDetailContent.DetailData detailData, int i) {
        this.mode = i;
        this.owner = detailCoverAdapter;
        this.detailData = detailData;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Example: in mode 0, with a bitmap and the pager on page 1, the zoom is skipped and the
        // pager scrolls back to page 0; with the pager on page 0, the image is zoomed.
        int mode = this.mode;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
        switch (mode) {
            case 0: {
                DetailCoverAdapter owner = this.owner;
                if (bitmapDrawable != null) {
                    PagerBindingBase2 binding = owner.getBinding();
                    ViewPager2 viewPager;
                    // The zoom branch runs when the image is present and the binding or pager is
                    // missing or not on page 1; coming-soon content returns here without zooming.
                    if (binding == null || (viewPager = binding.viewPager) == null || viewPager.getCurrentItem() != 1) {
                        if (detailData.is_coming_soon()) {
                            return Unit.INSTANCE;
                        }
                        owner.showZoomDialog(bitmapDrawable);
                        return Unit.INSTANCE;
                    }
                }
                // Reached with a null image or with the pager on page 1; the click source is set
                // to tab before the smooth scroll to page 0.
                owner.setClickSource("tab");
                PagerBindingBase2 binding = owner.getBinding();
                if (binding != null) {
                    ViewPager2 viewPager = binding.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, true);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                DetailCoverAdapter owner = this.owner;
                if (bitmapDrawable != null) {
                    PagerBindingBase2 binding = owner.getBinding();
                    ViewPager2 viewPager;
                    // This mirrors mode 0 with the pages swapped: zooming needs the pager off page
                    // 0, and otherwise the pager scrolls to page 1.
                    if (binding == null || (viewPager = binding.viewPager) == null || viewPager.getCurrentItem() != 0) {
                        if (detailData.is_coming_soon()) {
                            return Unit.INSTANCE;
                        }
                        owner.showZoomDialog(bitmapDrawable);
                        return Unit.INSTANCE;
                    }
                }
                owner.setClickSource("tab");
                PagerBindingBase2 binding = owner.getBinding();
                if (binding != null) {
                    ViewPager2 viewPager = binding.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1, true);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
