package actions

import androidx.core.view.isVisible
import app.dialog.DialogCallback
import app.epub.viewer.EpubViewerFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

/**
 * Buttons of the viewer's dialogs, picked by kind. Kind 13 is the TTS download offer shown when the
 * voice data is missing: either button returns to immersive mode; confirming shows the download
 * overlay over the hidden bars and starts the voice download.
 */
class TtsBlockedCallback(private val fragment: EpubViewerFragment, private val kind: Int) : DialogCallback {

    override fun okClick() {
        when (kind) {
            13 -> {
                (fragment.activity as? FragmentStackActivity)?.enterImmersiveMode()
                fragment.runWithBinding {
                    frameLayoutDownloadBackground.isVisible = true
                    constraintLayoutTopBar.isVisible = false
                    linearLayoutBottom.isVisible = false
                    cardViewController.isVisible = false
                    constraintLayoutNoticeParent.isVisible = fragment.canPlayTts()
                    // Read after the bottom bar was hidden, so the voice list is hidden too.
                    recyclerViewTtsVoice.isVisible = linearLayoutBottom.isVisible && textViewTtsExit.isVisible
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_TTS_download_click",
                    TrackingLogic.getContentsProperties(fragment.viewModel.contentData),
                )
                fragment.viewModel.ttsFileDownload()
            }
        }
    }

    override fun cancelClick() {
        when (kind) {
            13 -> (fragment.activity as? FragmentStackActivity)?.enterImmersiveMode()
        }
    }
}
