/*
 * Rebinds the pager on every CSS setting emission while keeping the current page, and suspends
 * until cancelled.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collect

internal suspend fun EpubMainFragment.observeCssSetting(): Nothing =
    epubViewerViewModel.cssSetting.collect {
        rebindPagerKeepingPosition()
    }
