package app.epub.viewer

import androidx.core.view.isVisible

/**
 * EPUB 뷰어에서 TTS 활성 상태에 따라 하단 바 UI와 재생 아이콘 상태를 업데이트합니다.
 * TTS가 활성화되면 하단 네비게이션 바를 TTS용 바로 교체하고, 사운드 버튼과 페이지 스와이프를 비활성화합니다.
 *
 * @param isEnable TTS 활성화 여부 (true: TTS 모드)
 */
suspend fun EpubViewerFragment.updateTtsBottomBar(isEnable: Boolean) {
    // When binding is null the bar is left alone, but the play icon is still updated below. A
    // false value, on leaving read-aloud (its exit button still shown), restores the normal bar.
    binding?.run {
        if (isEnable) {
            bottomNavigationView.isVisible = false
            bottomTtsView.isVisible = true
            imageViewArrowLeft.isEnabled = false
            textViewTtsExit.isVisible = true
            viewPager.isUserInputEnabled = false
        } else if (textViewTtsExit.isVisible) ViewerBindLambda(this@updateTtsBottomBar, 10)(this)
    }
    updateTtsPlayButton(isEnable)
}
