package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment as ContentDetailFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleCollectCoroutine(owner: LifecycleOwner, fragment: ContentDetailFragment) {
    // Restarts BadgeDetailEvent each time the owner reaches STARTED and cancels it when it drops
    // below.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BadgeDetailEvent(fragment)
    }
}
