/*
 * Responds to the chosen viewer color set and then flushes the dialog's pending data binding
 * changes.
 */
package app.reader.settings

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

internal class ColorSetApplier(private val fragment: ViewerSettingsDialog) {
    fun apply(colorSet: ViewerColorSet) {
        when (colorSet) {
            is ViewerColorSet.White -> {}
            is ViewerColorSet.Beige -> {}
            is ViewerColorSet.Chalk -> {}
            is ViewerColorSet.Black -> {}
        }
        // Runs queued binding updates at once instead of waiting for the next frame.
        fragment.binding.executePendingBindings()
    }
}
