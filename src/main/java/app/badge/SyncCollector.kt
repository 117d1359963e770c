package app.badge

import kotlinx.coroutines.CoroutineScope

/** The search sheet's loading collector as SyncLauncher starts it: the loading overlay follows each flag. */
class SyncCollector(private val sheet: SearchBottomSheet, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectSettings2(sheet)
}
