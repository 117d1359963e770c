package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * 뷰어 상태 수집 클래스2
 * ViewModel의 chapterTabsFlow를 수집
 */
class ViewerStateCollector2(private val fragment: NoteListFragment) {
    /**
     * chapterTabsFlow를 수집하는 메서드
     */
    suspend fun collectState() {

        // Suspends until the collecting coroutine is cancelled; with collectLatest a new tab list
        // cancels work on the previous one.
        fragment.viewModel.apply {
            chapterTabsFlow.collectLatest(ChapterTabsCollector(fragment))
        }
    }


}
