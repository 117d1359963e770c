/*
 * Reruns launchEbookDownloadUpdate for the detail fragment and adapter whenever the lifecycle
 * fragment reaches state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ContentAdapter

internal class SetDataMainLifecycleContinuation(
    private val lifecycleFragment: Fragment,
    private val state: Lifecycle.State,
    private val detailFragment: DetailFragment,
    private val adapter: ContentAdapter
) {
    suspend fun invokeSuspend() {
        // repeatOnLifecycle cancels the block when the lifecycle falls below state, restarts it on
        // return, and only resumes after the lifecycle is destroyed.
        lifecycleFragment.repeatOnLifecycle(state) {
            launchEbookDownloadUpdate(detailFragment, adapter)
        }
    }
}
