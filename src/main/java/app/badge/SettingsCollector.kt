package app.badge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The EPUB settings page's collectors, each in its own child job of the scope it runs in: text
 * align, first-line indent, margin and line spacing, each redrawing its control on every new value.
 */
class SettingsCollector(
    private val fragment: EpubSettingsFragment,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { collectAlign(fragment) }
        scope.launch { IndentCollectCoroutine(fragment).run() }
        scope.launch { MarginObserver(fragment) }
        scope.launch { LineSpacingObserver(fragment) }
    }
}
