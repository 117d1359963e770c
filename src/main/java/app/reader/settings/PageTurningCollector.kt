/*
 * Hands each page turning method from the settings flow to a new PageTurningApplier, together with
 * the scope that the applier cancels.
 */
package app.reader.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 페이지 넘김 설정 수집
 */
internal class PageTurningCollector(
    private val value: CoroutineScope,
    private val fragment: ViewerSettingsDialog
) {

    suspend fun collect() {
        fragment.settingsViewModel.settings.pageTuringMethod.collectLatest {
            PageTurningApplier(fragment, value).apply(it)
        }
    }
}
