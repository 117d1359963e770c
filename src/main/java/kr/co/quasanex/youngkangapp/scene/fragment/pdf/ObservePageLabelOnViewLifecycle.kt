/*
 * Collects page labels only while the lifecycle is at least state, cancelling below it and
 * relaunching on return.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PdfMainFragment.observePageLabelOnViewLifecycle(state: Lifecycle.State) {
    repeatOnLifecycle(state) {
        launchPageLabelObserver(this@observePageLabelOnViewLifecycle)
    }
}
