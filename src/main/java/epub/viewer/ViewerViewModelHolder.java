/*
 * View model that exposes the shared ViewerSettings instance as viewModel, so every holder refers
 * to the same settings object.
 */
package epub.viewer;

import app.detail4.RequestTrackingViewModel;
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager;
import app.epub.pdf.ViewerSettings;
import app.playback.EpubSession;

public final class ViewerViewModelHolder extends RequestTrackingViewModel {
    public final ViewerSettings viewModel;

    public ViewerViewModelHolder(PdfFileManager viewerFlowState) {
        super();
        EpubSession epubSession = EpubSession.instance;
        this.viewModel = ViewerSettings.INSTANCE;
    }
}
