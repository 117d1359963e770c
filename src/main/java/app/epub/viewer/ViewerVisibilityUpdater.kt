/*
 * A Runnable that sets the viewer overlay's visibility. Mode 0 toggles the top bar and derives the
 * other controls from the result. Any other mode hides the bars, controller card, voice list and
 * info layout. In both modes, the notice is shown only when TTS can play.
 */
package app.epub.viewer

import android.view.View
import androidx.core.view.isVisible
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import viewer.TtsManager

class ViewerVisibilityUpdater(
    private val mode: Int,
    private val viewerFragment: EpubViewerFragment,
    private val binding: ViewerLayoutBinding
): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // A visible top bar means the viewer controls are about to be hidden
                val isHidden = binding.constraintLayoutTopBar.isVisible
                // isHidden holds the top bar's old state, so the bottom menu follows the toggled
                // bar, and preview mode keeps it hidden.
                binding.linearLayoutBottom.isVisible = !viewerFragment.viewModel.isPreview() && !isHidden
                viewerFragment.pauseCurrentFragment()
                binding.constraintLayoutTopBar.isVisible = !isHidden
                binding.cardViewController.isVisible = !isHidden && viewerFragment.viewModel.isSameTimePlay && binding.bottomTtsView.visibility == View.GONE && !viewerFragment.accessibilityManager.isTouchExplorationEnabled
                binding.constraintLayoutNoticeParent.isVisible = viewerFragment.canPlayTts()
                viewerFragment.updateHighlightVisibility(!isHidden && viewerFragment.viewModel.textIndex >= 96.0 && !TtsManager.isPlaying())
                // Depends on the bottom menu visibility set above, so this line must run after it.
                // The voice list also needs the TTS exit text to be visible.
                binding.recyclerViewTtsVoice.isVisible = binding.linearLayoutBottom.isVisible && viewerFragment.binding?.textViewTtsExit?.isVisible == true
            }

            else -> {
                binding.linearLayoutBottom.isVisible = false
                binding.constraintLayoutTopBar.isVisible = false
                binding.cardViewController.isVisible = false
                binding.recyclerViewTtsVoice.isVisible = false
                binding.infoLayout.isVisible = false
                binding.constraintLayoutNoticeParent.isVisible = viewerFragment.canPlayTts()
            }
        }
    }
}
