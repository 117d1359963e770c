/*
 * Runs the Play in-app review flow from a coroutine and reports whether the review sheet was
 * likely shown. It suspends until the launch completes and resumes true only when at least
 * UI_SHOW_MS has passed since the request began; a failed request resumes false.
 */
package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InAppReviewHelper(private val activity: Activity) {
    companion object {
        private const val UI_SHOW_MS = 300L

        /** The review manager of the helper's activity, as its lazy reviewManager holds it. */
        fun reviewManagerOf(helper: InAppReviewHelper): ReviewManager = ReviewManagerFactory.create(helper.activity)
    }

    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(activity)
    }


    suspend fun launchReviewFlowSuspend(): Boolean = suspendCoroutine { cont ->
        val startTs = System.currentTimeMillis()

        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The launch task completes whether or not a sheet appeared, so the elapsed time,
                // counted from before the request, decides the result; e.g. 250 ms gives false and
                // 400 ms gives true.
                reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    val elapsed = System.currentTimeMillis() - startTs
                    cont.resume(elapsed >= UI_SHOW_MS)
                }
            } else {
                cont.resume(false)
            }
        }
    }
}
