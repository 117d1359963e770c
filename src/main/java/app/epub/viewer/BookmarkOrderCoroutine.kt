package app.epub.viewer

import androidx.lifecycle.viewModelScope
import app.epub.annotation.BookmarkListCallback
import app.epub.annotation.LoadMemosCoroutine
import app.util.AppUtil
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetBookmarks

/**
 * 북마크 목록의 정렬 순서를 설정하고 데이터를 다시 가져옵니다.
 * 선택된 정렬 방식('chapter' 또는 'newer')에 따라 UI 타이틀/서브타이틀의 선택 상태를 토글하고,
 * 어댑터의 정렬 기준을 업데이트한 후 새로운 데이터를 로드합니다.
 *
 * @param order 정렬 기준 ("chapter"는 챕터순, "newer"는 최신순)
 */
suspend fun NotesFragment.applyBookmarkOrder(order: String) {
    // Both selected states are false for any value other than "chapter" or "newer".
    binding.titleView.isSelected = (order == "chapter")
    binding.subtitleView.isSelected = (order == "newer")
    adapter.setOrder(order)
    // Offline, memos are reloaded from local data in the view model scope. Online, bookmarks are
    // requested from the API for the current book.
    when (AppUtil.isOfflineMode()) {
        true -> {
            vm.viewModelScope.launch(block = LoadMemosCoroutine(vm, order, null))
        }

        false -> {
            // 노트 리스트를 API의 데이터로 갱신
            APIGetBookmarks.Request().send(
                vm,
                vm.bookInfo.bookId,
                order,
                BookmarkListCallback(vm)
            )
        }
    }
}
