package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ContentAdapter

/**
 * 전자책 다운로드 상태 최신화(코루틴에서 호출할 suspend 함수 실행)
 */
internal fun CoroutineScope.launchEbookDownloadUpdate(
    fragment: DetailFragment,
    adapter: ContentAdapter
) {
    // Runs the suspend update in a child coroutine, so cancelling this scope also cancels it.
    launch { fragment.updateEbookDownload(adapter) }
}
