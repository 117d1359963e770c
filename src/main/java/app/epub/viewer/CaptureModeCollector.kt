/*
 * Collects the setting manager's capture mode flow and updates the capture icon's visibility for
 * every value.
 */
package app.epub.viewer

class CaptureModeCollector(private val owner: EpubViewerFragment) {
    suspend operator fun invoke() {
        val captureMode = owner.viewModel.epubSettingManager.captureMode
        captureMode.collect(CaptureVisibilityUpdater(owner))
    }
}
