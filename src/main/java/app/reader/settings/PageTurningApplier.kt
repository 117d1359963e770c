/*
 * Updates the page-turn buttons for the chosen method and collapses the page attribute layout when
 * the method is Scroll. It then cancels the scope it was given.
 */
package app.reader.settings

import kotlinx.coroutines.cancel
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal class PageTurningApplier(
    private val fragment: ViewerSettingsDialog,
    private val value: CoroutineScope
) {

    fun apply(pageTurningMethod: ViewerPageTurningMethod) {
        fragment.updatePageTurnButtons(pageTurningMethod)

        when (pageTurningMethod) {
            is ViewerPageTurningMethod.Scroll -> {
                val binding = fragment.binding
                val layout = binding.linearLayoutPageAttr
                val params = layout.layoutParams as LinearLayout.LayoutParams
                // Zero height with no bottom margin hides the layout without changing its
                // visibility.
                params.height = 0
                params.bottomMargin = 0
                // Assigning the params again makes the view lay out with the changed values.
                layout.layoutParams = params
            }

            else -> { }
        }
        // This runs for every method, not only Scroll.
        value.cancel()
    }
}
