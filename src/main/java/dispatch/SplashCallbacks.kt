package dispatch

import app.dispatch.ViewModelFactory

/**
 * The splash screen's small callbacks, chosen by [kind]: 0 ends the membership check of the start
 * (the answer is already stored, nothing waits on it); 1 makes the factory of the splash's
 * download view model.
 */
class SplashCallbacks<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> ViewModelFactory(0)
        else -> Unit
    } as T
}
