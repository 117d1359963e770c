/*
 * Applies every color set value from the settings flow, building a new ColorSetApplier for each
 * value.
 */
package app.reader.settings

import kotlinx.coroutines.flow.collectLatest

/**
 * 색상 설정 수집
 */
internal class ColorSetCollector(private val fragment: ViewerSettingsDialog) {

    suspend fun collect() {
        fragment.settingsViewModel.settings.colorSet.collectLatest { ColorSetApplier(fragment).apply(it) }
    }
}
