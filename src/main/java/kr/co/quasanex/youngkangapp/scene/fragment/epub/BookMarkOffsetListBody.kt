package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

/**
 *
 * 책갈피 offset 리스트를 관찰
 *
 */
internal suspend fun EpubFragment.getBookMarkOffsetListBody() {
    // With collectLatest, a newly emitted bookmark list cancels the work still running for the
    // previous list.
    epubFragmentViewModel.bookmarks.collectLatest {
        transformBookMarkToBookMarkOffset(it)

        // Offset and extent are read once after the offsets are rebuilt, so the range check uses a
        // single consistent snapshot.
        val scrollOffset = scrollOffset
        val scrollExtent = scrollExtent

        // Other fragments still rebuild their offsets but leave the viewer's bookmark state alone.
        if (isCurrentFocusingFragment(position)) { // 현재 이 프래그먼트가 사용자가 보고 있는 위치인 경우에만 사용
            epubViewerViewModel.setBookmark(checkBookMarkRange(scrollOffset, scrollExtent))
        }
    }
}
