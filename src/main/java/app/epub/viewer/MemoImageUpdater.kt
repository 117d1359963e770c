/*
 * After a 300 ms delay, picks the memo icon file that matches the current colour set and asks the
 * web view's page to set it on each highlight id given.
 */
package app.epub.viewer

import epub.ui.StringValueCallback
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class MemoImageUpdater(
    private val fragment: EpubViewerFragment2,
    private val idList: List<String>,
) {
    suspend fun update() {
        delay(300)
        // The cast throws if the setting value is not a CssSetting.
        val cssSetting = fragment.bookViewModel.cssSetting.value as CssSetting
        val colorSet = cssSetting.colorSet
        val iconName = when (colorSet) {
            is ViewerColorSet.White -> "wico_indc_memo_white.png"
            is ViewerColorSet.Chalk -> "wico_indc_memo_chalk.png"
            is ViewerColorSet.Beige -> "wico_indc_memo_beige.png"
            is ViewerColorSet.Black -> "wico_indc_memo_black.png"
        }
        // No script runs when the web view is null or the id list is empty.
        fragment.webView?.let { web ->
            idList.forEach { id ->
                web.evaluateJavascript("javascript:setHighlightMemoImage('$iconName', '$id')", StringValueCallback(0))
            }
        }
    }
}
