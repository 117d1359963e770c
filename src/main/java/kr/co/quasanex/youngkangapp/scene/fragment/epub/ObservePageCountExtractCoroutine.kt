package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * [PageExtractor.pageList] 와 [EpubViewerViewModel.scroll]을
 * 묶어 페이지 카운트 라벨을 산출한다.
 */
internal suspend fun EpubMainFragment.observePageCountExtract() =
    combine(
        pageExtractor.pageList,
        epubViewerViewModel.scroll,
        ::combinePageAndScroll,
    ).collectLatest { observePageCountCollect(it) }
