/*
 * Turns a click on a sort button of the detail list into an order change: action 0 selects newer
 * and any other action selects older. Each path first updates the adapter's order buttons and then
 * notifies the adapter's order callback.
 */
package app.detail2;

import android.view.View;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;
import kr.co.quasanex.youngkangapp.common.Common;

public final class OrderClickListener implements View.OnClickListener {
    public final int action;
    public final ContentDetailAdapter3 sorter;

    public OrderClickListener(ContentDetailAdapter3 contentDetailAdapter3, int i) {
        this.action = i;
        this.sorter = contentDetailAdapter3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ContentDetailAdapter3 sorter = this.sorter;
                // Button state is updated before the callback is told; a non-null callback must be
                // a DetailFragment, because it is cast to one.
                sorter.enableOrderButtons();
                sorter.disableNewerSort();
                OrderChangeListener orderCallback = sorter.getOrderCallback();
                if (orderCallback != null) {
                    ((DetailFragment) orderCallback).changeOrder(Common.OrderType.newer);
                }
                return;
            }
            default: {
                ContentDetailAdapter3 sorter = this.sorter;
                sorter.enableOrderButtons();
                sorter.disableOlderSort();
                OrderChangeListener orderCallback = sorter.getOrderCallback();
                if (orderCallback != null) {
                    ((DetailFragment) orderCallback).changeOrder(Common.OrderType.older);
                }
                return;
            }
        }
    }
}
