/*
 * Collects the viewer's colour set from the settings manager and matches each value against the
 * White, Beige, Chalk and Black cases.
 */
package app.startup

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class ColorSetLauncher(private val fragment: TableOfContentsSheet) {

    suspend fun collectColorSet(){
        // collectLatest drops work for an older colour set once a newer one arrives; collection
        // stops when the sheet's STARTED scope is cancelled.
        fragment.viewModel.epubSettingManager.colorSet.collectLatest { colorSet ->
            when (colorSet) {
                is ViewerColorSet.White -> {
                }
                is ViewerColorSet.Beige -> {
                }
                is ViewerColorSet.Chalk -> {
                }
                is ViewerColorSet.Black -> {
                }
            }
            val binding = fragment.binding
        }
    }

}
