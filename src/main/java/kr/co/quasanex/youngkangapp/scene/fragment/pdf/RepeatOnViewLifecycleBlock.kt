/*
 * Runs the main fragment's ViewLifecycleBlock each time the given fragment's lifecycle reaches the
 * given state, and cancels it when the lifecycle drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnViewLifecycleBlock(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val pdfMainFragment: PdfMainFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's coroutine
        // stays busy until then.
        fragment.repeatOnLifecycle(state, pdfMainFragment.ViewLifecycleBlock()::invoke)
    }
}
