/*
 * Mirrors each indent value from the view model onto the settings toggle, and run suspends for as
 * long as it collects.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest

class IndentCollectCoroutine(
    private val host: EpubSettingsFragment
) {
    suspend fun run() {
        host.viewModel.settings.indent.collectLatest { flag ->
            CheckedStateCoroutine(host, flag).run()
        }
    }
}
