/*
 * Runs BadgeDetailEvent for the fragment while the owner is at least STARTED, cancelling it on
 * stop and restarting it on the next start.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleCollectCoroutine(owner: LifecycleOwner, fragment: DetailFragment) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BadgeDetailEvent(fragment)
    }
}
