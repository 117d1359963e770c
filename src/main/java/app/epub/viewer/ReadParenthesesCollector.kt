/*
 * Forwards each read-parentheses setting value to TtsCleanupAction, dropping unfinished handling
 * when a newer value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/** 괄호 읽기 설정을 수집한다. */
suspend fun ReadParenthesesCollector(host: EpubViewerFragment) {
    host.viewModel.epubSettingManager.readParentheses.collectLatest(TtsCleanupAction(host, null) as suspend (Boolean) -> Unit)
}
