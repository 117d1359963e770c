/*
 * Applies the current page-turning method to the dialog once: it binds the choice and, for Scroll,
 * collapses the page-attribute layout.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal suspend fun EpubViewerSettingDialogFragment.collectPageTurningMethod(scope: CoroutineScope) {
    epubViewerViewModel.settingManager.pageTuringMethod.collectLatest {
        bindPageTuringMethod(it)
        if (it is ViewerPageTurningMethod.Scroll) {
            binding.linearLayoutPageAttr.apply {
                // The cast throws unless the parent is a LinearLayout.
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                // Zero height and zero bottom margin make the row take no space; the params are
                // assigned back so the view lays itself out again.
                layoutParams.height = 0
                layoutParams.bottomMargin = 0
                this.layoutParams = layoutParams
            }
        }
        // Only the first emitted method is applied; stop collecting afterwards.
        scope.cancel()
    }
}
