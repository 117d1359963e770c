package app.detail;

/**
 * Posted runnable that refreshes the download tooltip; every type value does the same work.
 */
public final class ContentRefreshRunnable implements Runnable {
    public final ContentDetailFragment host;
    public final int type;

    public ContentRefreshRunnable(ContentDetailFragment contentDetailFragment, int i) {
        this.type = i;
        this.host = contentDetailFragment;
    }

    @Override
    public final void run() {
        ContentDetailFragment contentDetailFragment = this.host;
        switch(type) {
            case 0:
                contentDetailFragment.updateDownloadTooltip();
                break;
            default:
                contentDetailFragment.updateDownloadTooltip();
                break;
        }
    }
}
