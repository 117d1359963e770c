package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import epubcheck.EpubCheckManager

/**
 * Preview sessions never show these popups or send progress. Otherwise, with coach version 1 or
 * touch exploration on, the coach popup is skipped.
 */
internal fun EpubMainFragment.handleDifferentPosition(isDifferent: Boolean) {
    if (epubViewerViewModel.isPreview()) {
        return
    }
    if (Pref.epubCoachVersion == 1 || acManager.isTouchExplorationEnabled()) {
        bindSameTimeTooltip()
        if (isDifferent) {
            showDiffPopup()
        } else when (acManager.isTouchExplorationEnabled) {
            true -> onListenMode()
            @Suppress("KotlinConstantConditions") false -> epubViewerViewModel.sendEpubProgress(ViewerProgressType.START)
        }
        EpubCheckManager.serverProgressData = null
    } else {
        showCoachPopup(isDifferent)
    }
}
