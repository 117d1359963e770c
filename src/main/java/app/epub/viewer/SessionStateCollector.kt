package app.epub.viewer

/**
 * 선택된 프레임 스타일 수집
 */
internal suspend fun ViewerFragment.SessionStateCollector() {

            // Suspends for as long as the flow is collected, so the caller's coroutine never
            // proceeds past this line.
            viewModel.selectedFrameStyle.collect { FrameStyleUpdater() }
}
