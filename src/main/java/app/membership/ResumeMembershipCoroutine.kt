/*
 * Resumes a membership by running the view model's requestCancellation through
 * FetchStatusCoroutine and reading the status message of the response. On "success" it sends a
 * current-membership request whose result goes to MembershipCallback; otherwise it posts a
 * DelayedAction carrying the response to the main thread with no delay.
 */
package app.membership

import app.dispatch.DelayedAction
import app.lorsavio.MembershipCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent

class ResumeMembershipCoroutine(
    private val fragment: LorsaVioFragment
) {
    suspend operator fun invoke() {
        val cancellationResume = withContext(
            Dispatchers.Default
        ) { FetchStatusCoroutine(fragment)() } as APICancellationResume.Response?

        val status = cancellationResume?.status?.message
        // A null response or status counts as failure: ok is false and the DelayedAction receives
        // the null response.
        val ok = status == "success"

        when (ok) {
            true -> {
                val model = fragment.viewModel
                val request = APIMembershipCurrent.Request()
                request.send(model, MembershipCallback(model))
            }
            false -> WelaaaScope.onMainDelay(0L, DelayedAction(24, fragment, cancellationResume))
        }
    }
}
