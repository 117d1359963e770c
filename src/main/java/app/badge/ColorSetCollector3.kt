/*
 * Keeps a highlight dialog's colors in step with the viewer color setting. Each ViewerColorSet
 * value from the view model's settings is mapped to a theme color set, written into the dialog's
 * menu binding and applied at once.
 */
package app.badge

import app.databinding.MenuListBinding
import app.epub.annotation.EpubHighlightCountViewModel
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

suspend fun collectColorSet(fragment: HighlightSaveDialog) {
    val flow = (fragment.viewModel as EpubHighlightCountViewModel).settings.colorSet
    flow.collectLatest { viewerColorSet ->
        val binding = fragment.binding as MenuListBinding
        // The when has no else, so it must cover all four ViewerColorSet variants; collectLatest
        // cancels a pending update if a newer value arrives.
        binding.colorSet = when (viewerColorSet) {
            is ViewerColorSet.White -> WhiteColorSet
            is ViewerColorSet.Beige -> BeigeColorSet
            is ViewerColorSet.Chalk -> ChalkColorSet
            is ViewerColorSet.Black -> BlackColorSet
        }

        (fragment.binding as MenuListBinding).executePendingBindings()
    }
}
