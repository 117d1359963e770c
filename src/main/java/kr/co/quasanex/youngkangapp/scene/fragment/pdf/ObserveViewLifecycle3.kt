/*
 * Runs the four observers only while the lifecycle is at least state, cancelling below it and
 * relaunching on return.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PdfMainFragment.observeViewLifecycle3(state: Lifecycle.State) {
    repeatOnLifecycle(state) {
        launchViewLifecycle3Observers(this@observeViewLifecycle3)
    }
}
