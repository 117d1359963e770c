/*
 * Collects bookmarkPageIndex and toggles a bookmark for the page in view, but only while
 * isCurrentFocusingFragment(position) holds. collectLatest cancels unfinished handling when a
 * newer value arrives. If checkBookMarkRange finds a bookmark in the visible scroll range, that
 * bookmark is deleted, a snackbar confirms it and the list is reloaded. Otherwise a bookmark is
 * built from the top and bottom visible elements, the top element's text and the current link, and
 * then the list is reloaded.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import epubcheck.EpubCheckManager
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import org.readium.r2.shared.Link
import kr.co.quasanex.youngkangapp.R
internal suspend fun EpubFragment.observeBookmarkPageIndex() {
	epubViewerViewModel.bookmarkPageIndex.collectLatest {
		if (!isCurrentFocusingFragment(position)) {
			return@collectLatest
		}
		(activity as? WelaaaBaseActivity)?.applyDarkMode()
		/** Navigation모드 라이트, 다크모드로 바뀌는게 아닌지 유의 필요 */
		val offset = scrollOffset
		val extent = scrollExtent
		if (checkBookMarkRange(offset, extent)) {//북마크 범위가 안에 있으면 북마크 삭제, 없으면 추가 처리
			// The searched range is offset to offset + extent, so offset 1200 with extent 800
			// searches 1200..2000. A null result deletes nothing and shows no snackbar.
			val bookMark = epubFragmentViewModel.getBookmark(offset, offset + extent)
			if (bookMark != null) {
				epubFragmentViewModel.deleteEpubBookmark(bookMark.bookmarkId, position)
				WelaaaSnackBar.make(R.string.bookmarkDeletedMessage).apply {
					show(mode = if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode)
				}
				getBookmarks()
			}
		} else {
			val elementIndex = getFirstElementIndexInViewport() //텍스트 기준으로 맨 위 elementIndex 알아오기
			val elementInnerIndex = getElementInnerIndexInViewport(elementIndex) //텍스트 기준으로 맨 위 elementIndex 안의 innerText 순서 알아오기
			val lastElementIndex = getLastElementIndexInViewport() //텍스트 기준으로 맨 아래의 elementIndex 알아오기

			// Strips the surrounding double quotes and removes literal backslash-t and backslash-n
			// pairs, so the stored text is the plain string.
			val innerText = getElementInnerText(elementIndex, elementInnerIndex).removePrefix("\"").removeSuffix("\"").trim()
				.replace("\\t", "").replace("\\n", "")	// elementIndex, elementInnerIndex 기준으로 innerText 찾아오기
            val currentChildIndex = epubViewerViewModel.previousChildIndex
            val currentLink = epubViewerViewModel.currentLink.value as Link
            val id = EpubCheckManager.createBookmarkKey()

            bookmark(
                position,
                id,
                elementIndex,
                elementInnerIndex,
                lastElementIndex,
                currentChildIndex,
                currentLink.title ?: "",
                innerText,
                epubFragmentViewModel.href
            )
            getBookmarks()
        }
	}
}
