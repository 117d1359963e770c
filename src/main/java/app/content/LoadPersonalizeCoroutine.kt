/*
 * Awaits the personalize fetch, then requests personalized contents only when a result came back.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadPersonalize(viewModel: HomeViewModel2) {
    val personalize = async {
        viewModel.fetchPersonalize()
    }.await()

    personalize?.let { HomeViewModel2.requestPersonalize(viewModel, it) }
}
