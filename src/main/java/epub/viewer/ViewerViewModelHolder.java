package epub.viewer;

import app.detail4.RequestTrackingViewModel;
import app.epub.pdf.ViewerFlowState;
import app.epub.pdf.ViewerSettings;
import app.playback.EpubSession;

/**
 * View model that exposes the shared ViewerSettings instance.
 */
public final class ViewerViewModelHolder extends RequestTrackingViewModel {
    public final ViewerSettings viewModel;

    /**
     * The viewerFlowState argument is not stored or used.
     */
    public ViewerViewModelHolder(ViewerFlowState viewerFlowState) {
        super();
        EpubSession epubSession = EpubSession.instance;
        this.viewModel = ViewerSettings.INSTANCE;
    }
}
