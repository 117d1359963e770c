/*
 * Maps a click to one of three tab types: index 0 is INFO, 1 is CONTENT and any other index is
 * REVIEW. Each click informs the adapter's callback if one is set, stores the selection on the
 * adapter and redraws the item at position 0.
 */
package app.detail2;

import android.view.View;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter;

public final class TabClickListener implements View.OnClickListener {
    public final ContentInfoAdapter adapter;
    public final int tabIndex;

    public TabClickListener(ContentInfoAdapter contentInfoAdapter, int i) {
        this.tabIndex = i;
        this.adapter = contentInfoAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0: {
                ContentInfoAdapter adapter = this.adapter;
                DetailCallback callback = adapter.getCallback();
                if (callback != null) {
                    callback.onClickTab(DetailTabAdapter.TabType.INFO);
                }
                // The selection is stored even when no callback is set, and the change notice for
                // position 0 comes after it so that rebinding sees the new tab.
                adapter.setSelectedTab(DetailTabAdapter.TabType.INFO);
                adapter.notifyItemChanged(0);
                return;
            }
            case 1: {
                ContentInfoAdapter adapter = this.adapter;
                DetailCallback callback = adapter.getCallback();
                if (callback != null) {
                    callback.onClickTab(DetailTabAdapter.TabType.CONTENT);
                }
                adapter.setSelectedTab(DetailTabAdapter.TabType.CONTENT);
                adapter.notifyItemChanged(0);
                return;
            }
            // Example: index 2, or any index other than 0 and 1, selects REVIEW.
            default: {
                ContentInfoAdapter adapter = this.adapter;
                DetailCallback callback = adapter.getCallback();
                if (callback != null) {
                    callback.onClickTab(DetailTabAdapter.TabType.REVIEW);
                }
                adapter.setSelectedTab(DetailTabAdapter.TabType.REVIEW);
                adapter.notifyItemChanged(0);
                return;
            }
        }
    }
}
