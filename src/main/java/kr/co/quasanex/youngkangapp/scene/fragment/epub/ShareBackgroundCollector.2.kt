package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

/**
 * 배경 선택 정보
 * */
internal suspend fun ShareByImageFragment.collectShareBackground() {
    // collectLatest cancels the previous binding block when a newer background arrives, and this
    // call suspends for as long as the flow keeps emitting.
    viewModel.selectedShareBackground.collectLatest { background ->
        bind { shareBackgroundBinding.setBackground(background) }
    }
}
