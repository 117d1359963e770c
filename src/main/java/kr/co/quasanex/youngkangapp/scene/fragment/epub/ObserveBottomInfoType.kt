/*
 * Suspends while collecting the view model's bottom progress values.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubMainFragment.observeBottomInfoType() {
    epubViewerViewModel.bottomProgress.collectLatest {
    }
}
