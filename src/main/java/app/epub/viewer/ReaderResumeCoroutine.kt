/*
 * Feeds every CSS setting emission to CssSettingCoroutine; a newer emission cancels the one still
 * running.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/** 뷰모델의 CSS 설정 흐름을 수집한다. */
suspend fun ReaderResumeCoroutine(host: EpubViewerFragment) {
    val fm = host.viewModel
    fm.cssSetting.collectLatest(CssSettingCoroutine(host, null) as suspend (Any?) -> Unit)
}
