/*
 * Produces one of two objects on each invoke, chosen by the type given at construction: the
 * fragment's view-model factory or a new download adapter.
 */
package app.browse;

import app.download.DownloadAdapter;

public final class FactoryProvider implements kotlin.jvm.functions.Function0 {
    public final ContentListFragment fragment;
    public final int type;

    public FactoryProvider(ContentListFragment contentListFragment, int i) {
        this.type = i;
        this.fragment = contentListFragment;
    }

    @Override
    public final Object invoke() {
        // 0 builds the view model factory, anything else the list adapter
        switch (this.type) {
            case 0:
                return new EpubListViewModelFactory(this.fragment);
            default:
                // The fragment is assigned after construction, so the adapter has it before invoke
                // returns it.
                DownloadAdapter downloadAdapter = new DownloadAdapter(null);
                downloadAdapter.fragment = this.fragment;
                return downloadAdapter;
        }
    }
}
