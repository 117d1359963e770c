/*
 * Pager snap helper that, for a LinearLayoutManager scrolled to either end, snaps to the first or
 * last item rather than the view PagerSnapHelper would choose. Other layout managers and mid-list
 * positions fall back to the parent's choice.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class EdgeSnapHelper extends PagerSnapHelper {
    public EdgeSnapHelper(int gravity) {
        super();
    }

    @Override
    public final View findSnapView(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager lm2) {
            // 선두 아이템이 맨 처음이면 자신을 반환
            View topView = lm2.findViewByPosition(lm2.findFirstCompletelyVisibleItemPosition());
            // -1 stands for no fully visible item, which can never match position 0.
            int firstPos = topView == null ? -1 : lm2.getPosition(topView);
            // Entered when item 0 is the first fully visible item or the last item is fully
            // visible; e.g. with 10 items and only item 9 reaching the end, position 9's view is
            // returned.
            if (firstPos == 0 ||
            // 리사이클러뷰 스크롤위치가 맨 끝이면 자신을 반환
            lm2.findLastCompletelyVisibleItemPosition() == lm2.getItemCount() - 1) {
                View firstVisibleChildView = lm2.findViewByPosition(lm2.findFirstCompletelyVisibleItemPosition());
                int firstVisibleChildPos = firstVisibleChildView != null ? lm2.getPosition(firstVisibleChildView) : -1;
                // The start is tested first, so when the whole list fits on screen item 0 wins.
                if (firstVisibleChildPos == 0) {
                    return lm2.findViewByPosition(0);
                } else if (lm2.findLastCompletelyVisibleItemPosition() == lm2.getItemCount() - 1) {
                    return lm2.findViewByPosition(lm2.getItemCount()-1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }
}
