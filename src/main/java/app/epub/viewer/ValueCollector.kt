/*
 * Routes each highlight from the memo view model into HighlightMemoCollector, restarting it when a
 * newer highlight arrives.
 */
package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder
import app.epub.annotation.EpubMemoViewModel
import kotlinx.coroutines.flow.collectLatest

/** 메모 뷰모델의 하이라이트 흐름을 수집한다. */
suspend fun ValueCollector(host: EpubRepositoryHolder) {
    val vm = host.memoViewModelLazy.value as EpubMemoViewModel
    vm.highlights.collectLatest { highlight -> HighlightMemoCollector(host, highlight) }
}
