/*
 * For each stringKey1 color set, picks black text for White, Beige and Chalk and white text for
 * Black. collectLatest abandons a pass when a newer set arrives.
 */
package app.viewer2

import android.graphics.Color
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

suspend fun ViewerSettingFragment.loadSettings(fragment: ViewerSettingFragment) {
    viewModel.settingsHolder.stringKey1.collectLatest { colorSet ->
        val textColor = when (colorSet) {
            is ViewerColorSet.White, is ViewerColorSet.Beige, is ViewerColorSet.Chalk -> Color.BLACK
            is ViewerColorSet.Black -> Color.WHITE
        }
        fragment.binding!!
    }
}
