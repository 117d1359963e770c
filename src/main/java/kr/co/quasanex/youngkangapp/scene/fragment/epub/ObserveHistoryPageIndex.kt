package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

/**
 * Epub 히스토리 페이지 인덱스 찾았을 때 이 함수 작동
 */
internal suspend fun EpubFragment.observeHistoryPageIndex() {
	// collectLatest cancels an unfinished handler when a newer index arrives, so only the latest
	// index is applied.
	epubViewerViewModel.historyPageIndex.collectLatest {
		collectHistoryPageIndex(position, it)
	}
}
