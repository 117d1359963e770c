/*
 * Click listener for the star list's sort control that sets the fragment view model's order and
 * the adapter's sort type from a fixed type code.
 */
package app.profile.ui;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.Common;

public final class SortOrderClickListener implements View.OnClickListener {
    public final StarListAdapter owner;
    public final int type;

    public SortOrderClickListener(StarListAdapter starListAdapter, int i) {
        this.type = i;
        this.owner = starListAdapter;
    }

    @Override
    public final void onClick(View view) {
        StarListAdapter this$0 = this.owner;
        switch (type) {
            // Type 0 selects newer order with NEW; any other type falls to default and selects
            // older order with WRITE.
            case 0:
                    StarListFragment starListFragment = this$0.getFragment();
                    // With no fragment attached the view model is left alone, yet the adapter's
                    // sort type is still updated.
                    if (starListFragment != null) {
                        starListFragment.getViewModel().setOrder(Common.OrderType.newer);
                    }
                    this$0.setSortType(Common.ProfileSortType.NEW);
                    break;
            default:
                    StarListFragment starListFragment2 = this$0.getFragment();
                    if (starListFragment2 != null) {
                        starListFragment2.getViewModel().setOrder(Common.OrderType.older);
                    }
                    this$0.setSortType(Common.ProfileSortType.WRITE);
                    break;
        }
    }
}
