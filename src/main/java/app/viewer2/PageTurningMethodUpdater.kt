/*
 * Applies a page-turning method to the dialog by recording the selection, collapsing the
 * page-attribute row for Scroll, then cancelling the given scope.
 */
package app.viewer2

import kotlinx.coroutines.cancel
import app.databinding.SettingsBinding5 as SettingsBaseBinding
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import android.widget.LinearLayout

internal suspend fun updatePageTurningMethod(viewModel: ViewerSettingsDialog, pageView: CoroutineScope, method: ViewerPageTurningMethod) {
    viewModel.updatePageTurningSelection(method)
    when (method) {
        is ViewerPageTurningMethod.Scroll -> {
            (viewModel.binding!! as SettingsBaseBinding).linearLayoutPageAttr.let { linearLayout ->
                (linearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                    bottomMargin = 0
                }.let {
                    // The params are assigned back so the view lays out again with zero height and
                    // margin.
                    linearLayout.layoutParams = it
                }
            }
        }
        else -> {}
    }
    // If the calling collector runs in this scope, it ends here, so later page-turn values go
    // unhandled.
    pageView.cancel()
}
