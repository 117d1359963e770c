package concurrency

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The one background thread that lookups which must not block a looper thread run on (as media3's
 * BackgroundExecutor, which the served media3 1.4.1 does not have yet).
 */
object SharedExecutors {
    private val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "ExoPlayer:BackgroundExecutor") }

    @JvmStatic
    fun shared(): Executor = executor
}
