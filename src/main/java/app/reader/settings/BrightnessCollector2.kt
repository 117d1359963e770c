/*
 * Feeds each brightness setting value to a BrightnessCollector made for the dialog, with null as
 * its second argument.
 */
package app.reader.settings

import kotlinx.coroutines.flow.collectLatest

/**
 * 밝기 설정 수집
 */
internal class BrightnessCollector2(private val fragment: ViewerSettingsDialog) {

    suspend fun collect() {
        fragment.settingsViewModel.settings.brightness.collectLatest(
            BrightnessCollector(fragment, null) as suspend (Any?) -> Unit
        )
    }
}
