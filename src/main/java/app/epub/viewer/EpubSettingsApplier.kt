/*
 * Applies the viewer's style settings (font size, alignment, margin, enabled flag and key) by
 * running an ApplyStyleCoroutine for the viewer fragment while the given fragment's lifecycle is
 * at least CREATED.
 */
package app.epub.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin

class EpubSettingsApplier(
    private val fragment: Fragment,
    private val viewerFragment: EpubViewerFragment2,
    private val margin: EpubMargin,
    private val fontSize: Int,
    private val align: EpubAlign,
    private val enabled: Boolean,
    private val key: String
) {
    /**
     * The style block is cancelled when the lifecycle reaches DESTROYED, and only then does this
     * call return, so the calling coroutine stays suspended until that point.
     */
    suspend fun applySettings() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            ApplyStyleCoroutine(fontSize, viewerFragment, null, key, align, margin, enabled) as suspend CoroutineScope.() -> Unit
        )
    }
}
