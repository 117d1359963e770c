package app.badge

import kotlinx.coroutines.CoroutineScope

/** The search sheet's result collector as ReloadLauncher starts it: query and results redraw the list. */
class ReloadCollector(private val sheet: SearchBottomSheet, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HighlightSyncLambda(sheet)()
}
