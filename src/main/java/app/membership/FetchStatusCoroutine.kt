package app.membership

import app.lorsavio.requestCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchStatusCoroutine(
    private val fragment: LorsaVioFragment
) {
    suspend operator fun invoke(): Any? {
        val viewModel = fragment.viewModel
        // The requestCancellation result is passed back untyped, and the caller casts it.
        return withContext(Dispatchers.IO) { viewModel.requestCancellation() }
    }
}
