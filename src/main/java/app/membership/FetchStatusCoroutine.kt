package app.membership

import app.lorsavio.CancellationRequestCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchStatusCoroutine(
    private val fragment: LorsaVioFragment
) {
    suspend operator fun invoke(): Any? {
        val viewModel = fragment.viewModel
        // The CancellationRequestCoroutine result is passed back untyped, and the caller casts it.
        return withContext(Dispatchers.IO) { CancellationRequestCoroutine(viewModel)() }
    }
}
