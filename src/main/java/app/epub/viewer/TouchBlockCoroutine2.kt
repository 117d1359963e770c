/*
 * Passes every touch-block setting value to TouchBlockAction, cancelling its previous run when a
 * new value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import app.epub.viewer.EpubViewerFragment2 as EpubPageHost

/** 설정의 터치 차단 상태를 수집한다. */
suspend fun TouchBlockCoroutine2(host: EpubPageHost) {
    host.viewModel.epubSettingManager.touchBlock.collectLatest(TouchBlockAction(host))
}
