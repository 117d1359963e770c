package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * 북마크 정렬 순서의 변경을 수집하여 목록에 반영합니다.
 * 사용자가 정렬 기준을 변경(챕터순/최신순 전환)하면 어댑터를 업데이트하고,
 * 해당 순서에 맞는 데이터를 새로 로드합니다.
 */
suspend fun NotesFragment.loadBookmarks() {
    // collectLatest cancels an unfinished reload when the order changes again.
    vm.bookmarkOrder.collectLatest {
        applyBookmarkOrder(it)
    }
}
