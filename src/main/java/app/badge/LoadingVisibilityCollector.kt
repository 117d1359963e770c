package app.badge

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectLoadingVisibility(owner: SearchBottomSheet, fragment: SearchBottomSheet) {
    // Runs SyncLauncher each time the owner reaches STARTED, and cancels it when the owner drops
    // below that state.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED, SyncLauncher(fragment, null) as suspend CoroutineScope.() -> Unit)
}

/** The block the search sheet launches in its view lifecycle scope: runs [collectLoadingVisibility]. */
class LoadingVisibilityCollector(val owner: SearchBottomSheet, val action: SearchBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectLoadingVisibility(owner, action)
}
