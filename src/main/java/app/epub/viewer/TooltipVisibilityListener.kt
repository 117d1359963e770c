/*
 * Reacts to the viewer menu appearing or disappearing. It records whether the menu is open,
 * restarts the search job while the menu is shown and cancels it when hidden. It also switches the
 * activity between visible system bars and immersive mode. In both cases it then adjusts the title
 * margin and hands the preview flag and visibility to ViewerActionLambda, which updates the
 * play-now bar.
 */
package app.epub.viewer

import android.view.View
import app.badge.HighlightBookmarkFragment
import app.listener.VisibilityListener
import logging.AppLogger
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment as EpubOverlayFragment
import app.navigation.FragmentStackActivity
import review.ui.DetailReviewFragment
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip

class TooltipVisibilityListener(private val fragment: EpubViewerFragment) : VisibilityListener,
    WelaaaTooltip.OnWelaaaTooltipListener {

    override fun onVisibilityChanged(visibility: Int) {
        AppLogger.debug("visibility: $visibility")
        // The pages read this to keep text selection off while the menu is shown.
        fragment.viewModel.isMenuOpened.value = visibility == View.VISIBLE

        if (visibility == View.VISIBLE) {
            fragment.cancelSearchJob()
            // Cancelling before starting means each VISIBLE event begins a fresh search job.
            fragment.startSearchJob()

            val currentActivity = fragment.activity as? FragmentStackActivity
            currentActivity?.showSystemBars()
            val fragmentTo = (fragment.activity as? FragmentStackActivity)?.currentFragment()
            // When one of these three fragments is on top, restoreSystemBars runs right after
            // showSystemBars.
            if (fragmentTo is HighlightBookmarkFragment || fragmentTo is DetailReviewFragment || fragmentTo is EpubOverlayFragment) {
                (fragment.activity as? FragmentStackActivity)?.restoreSystemBars()
            }

        } else {
            fragment.cancelSearchJob()

            val currentActivity = fragment.activity as? FragmentStackActivity
            val fragmentTo = currentActivity?.currentFragment()
            // Immersive mode is entered only when the viewer itself is the top fragment.
            if (fragmentTo is EpubViewerFragment) {
                (fragment.activity as? FragmentStackActivity)?.enterImmersiveMode()
            }
        }

        fragment.updateTitleMargin(visibility == View.VISIBLE)
        fragment.viewModel.isPreview().let { wifiOnly ->
            fragment.runWithBinding(
                ViewerActionLambda(
                    wifiOnly,
                    visibility == View.VISIBLE,
                    fragment
                )
            )
        }
    }

    override fun onClose(tooltip: WelaaaTooltip) {
        fragment.tooltipAdapter.dismiss()
    }
}
