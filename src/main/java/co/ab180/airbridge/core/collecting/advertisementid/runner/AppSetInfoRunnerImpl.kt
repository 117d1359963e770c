/*
 * Fetches app set info through a task-based client and suspends until a listener resumes the
 * coroutine or the timeout elapses.
 */
package co.ab180.airbridge.core.collecting.advertisementid.runner

import J5.e_2
import com.google.android.gms.tasks.TaskExecutors
import android.content.Context
import co.ab180.airbridge.core.collecting.advertisementid.dto.AppSetInfoDto
import co.ab180.airbridge.core.common.coroutine.resume
import co.ab180.airbridge.core.common.coroutine.suspendCoroutineWithTimeout

class AppSetInfoRunnerImpl(private val context: Context) : AppSetInfoRunner {
    companion object {
        /**
         * This 10-second limit is passed to suspendCoroutineWithTimeout.
         */
        private const val timeoutMillis: Long = 10000
    }

    override suspend fun request(): AppSetInfoDto? {
        return suspendCoroutineWithTimeout(timeoutMillis) { cont ->
            try {
                // Asks the app set ID client for its info task
                val taskAppSetId = e_2(context.applicationContext, 5).A0()

                // This listener builds the DTO from response.b as the scope and response.a as the
                // ID, following AppSetInfoDto's constructor order.
                taskAppSetId.e(TaskExecutors.a) { response ->
                    cont.resume(AppSetInfoDto(response.b, response.a))
                }
                // These two listeners resume with null instead of a result.
                taskAppSetId.a(TaskExecutors.a) { cont.resume(null) }
                taskAppSetId.d(TaskExecutors.a) {
                    cont.resume(null)
                }
            } catch (ignore: Throwable) {
                // Anything thrown while creating the task or registering listeners also resumes
                // with null.
                cont.resume(null)
            }
        }
    }

    override fun close() {}
}
