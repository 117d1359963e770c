/*
 * Re-launches the capture-mode collector whenever the fragment reaches the given lifecycle state,
 * and cancels it when the fragment drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PdfMainFragment.repeatCaptureMode(
    fragment: Fragment,
    state: Lifecycle.State
) {
    fragment.repeatOnLifecycle(state) {
        launchCaptureModeCollector(this)
    }
}
