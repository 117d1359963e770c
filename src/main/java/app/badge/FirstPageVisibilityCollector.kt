package app.badge

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs ReloadLauncher each time the owner reaches STARTED, and cancels it when the owner drops
 * below that state.
 */
suspend fun collectFirstPageVisibility(owner: SearchBottomSheet, fragment: SearchBottomSheet) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED, ReloadLauncher(fragment, null) as suspend CoroutineScope.() -> Unit)
}

/** The block the search sheet launches in its view lifecycle scope: runs [collectFirstPageVisibility]. */
class FirstPageVisibilityCollector(val owner: SearchBottomSheet, val fragment: SearchBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFirstPageVisibility(owner, fragment)
}
