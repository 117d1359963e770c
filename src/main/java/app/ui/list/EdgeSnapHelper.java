package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class EdgeSnapHelper extends PagerSnapHelper {
    public EdgeSnapHelper(int gravity) {
        super(gravity);
    }

    /**
     * Only a LinearLayoutManager gets the two cases below. Any other layout manager, or neither
     * case holding, falls back to the superclass result.
     */
    @Override
    public final View g(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager lm2) {
            // 선두 아이템이 맨 처음이면 자신을 반환
            View topView = lm2.b1(0, lm2.G(), true, false);
            // A null view maps to -1, which never equals 0, so this check fails instead of
            // throwing.
            int firstPos = topView == null ? -1 : LayoutManager.Q(topView);
            if (firstPos == 0 ||
            // 리사이클러뷰 스크롤위치가 맨 끝이면 자신을 반환
            lm2.Y0() == lm2.O() - 1) {
                View firstVisibleChildView = lm2.b1(0, lm2.G(), true, false);
                int firstVisibleChildPos = firstVisibleChildView != null ? LayoutManager.Q(firstVisibleChildView) : -1;
                // Position 0 is tested first, so when both cases hold, index 0 wins.
                if (firstVisibleChildPos == 0) {
                    return lm2.B(0);
                } else if (lm2.Y0() == lm2.O() - 1) {
                    return lm2.B(lm2.O()-1);
                }
            }
        }
        return super.g(layoutManager);
    }
}
