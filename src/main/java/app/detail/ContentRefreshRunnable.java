/*
 * Runnable posted with a fragment and a type code that hides the fragment's download tooltip when
 * run.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

public final class ContentRefreshRunnable implements Runnable {
    public final DetailFragment host;
    public final int type;

    public ContentRefreshRunnable(DetailFragment contentDetailFragment, int i) {
        this.type = i;
        this.host = contentDetailFragment;
    }

    @Override
    public final void run() {
        DetailFragment contentDetailFragment = this.host;
        // Both branches call hideDownloadTooltip, so any type value, 0 or otherwise, has the same
        // effect.
        switch(type) {
            case 0:
                contentDetailFragment.hideDownloadTooltip();
                break;
            default:
                contentDetailFragment.hideDownloadTooltip();
                break;
        }
    }
}
