/*
 * Feeds the view model's background list into the fragment's adapter, and an extension keeps the
 * card's background binding in step with the selected background.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState
import kotlinx.coroutines.flow.collectLatest

class ShareBackgroundCollector(private val fragment: ShareByImageFragment) {
    suspend operator fun invoke(shareBackgrounds: List<ShareByImageBackgroundTypeUiState>) {
        fragment.shareBackgroundAdapter.submitList(shareBackgrounds)
    }
}

/**
 * 배경 선택 정보
 * */
internal suspend fun ShareByImageFragment.collectShareBackground() {
    // collectLatest drops an unfinished bind when a newer selection arrives.
    viewModel.selectedShareBackground.collectLatest { background ->
        bind { shareBackgroundBinding.setBackground(background) }
    }
}
