/*
 * Keeps the dialog's bottom info text in step with the bottom info type setting, redrawing it on
 * every new value.
 */
package app.reader.settings

import kotlinx.coroutines.flow.collectLatest

/**
 * 하단 정보 설정 수집
 */
internal class BottomInfoCollector(
    private val fragment: ViewerSettingsDialog
) {
    suspend fun collect() {
        fragment.settingsViewModel.settings.bottomInfoType.collectLatest(
            { updateBottomInfoText(fragment, it) }
        )
    }
}
