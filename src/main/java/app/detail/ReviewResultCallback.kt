/*
 * Delivers an async result to the object in target, and kind chooses the target's type. Kinds 0
 * and 1 write the returned review into the list at position, and kind 1 skips the update when
 * DetailReviewFragment has no adapter. Any other kind passes a Throwable and position to
 * onPrepareFailed and returns its result.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule
import review.ui.DetailReviewFragment

// kind selects the receiver of the result
class ReviewResultCallback(
    val position: Int,
    val kind: Int,
    val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as ReviewListType.Review
                (target as DetailFragment).reviewListAdapter.updateItem(position, result)
            }
            1 -> {
                val result = p1 as ReviewListType.Review

                (target as DetailReviewFragment).getReviewAdapter()?.updateItem(position, result)
            }
            else -> {
                val result = p1 as Throwable
                return (target as WelaaaAITTSModule).onPrepareFailed(position, result)
            }
        }
        return Unit
    }
}
