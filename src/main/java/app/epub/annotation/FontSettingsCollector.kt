/*
 * Calls the font list rebuild for every value the font setting flow emits; run suspends while
 * collecting.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.collectLatest

class FontSettingsCollector(private val viewModel: EpubFontViewModel) {
    suspend fun run() {
        viewModel.fontSettingManager.font.collectLatest {
            viewModel.refreshFontList()
        }
    }
}
