/*
 * Applies the same spoiler recomputation as the filter callback, but sends the result to a
 * ReviewCallback. The handler gets a copy of the response whose items have is_spoiler true only
 * for spoiler reviews not written by the current user, and false for all others.
 */
package app.review.callback

import app.detail4.ReviewCallback
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

/**
 * 스포일러 표시 필터를 위한 콜백
 *
 */
class SpoilerMarkingCallback(
    val successHandler: ReviewCallback,
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null response is passed on as null, and a null items list stays null in the copy.
        result as ReviewResponse?
        successHandler.invoke(
            result?.run {
                // 다른 사용자가 작성한 스포일러 리뷰만 스포일러로 표시
                copy(items = items?.map { item ->
                    if (item.is_spoiler == true && item.user?.let { it.id == Pref.welaaaUserId.toInt() } != true) {
                        // user?.let yields null for a missing author, and null != true holds, so
                        // such a spoiler stays marked. For example, with current id 3, author 3
                        // gives false and author 4 gives true.
                        return@map item.copy(is_spoiler = true)
                    }
                    return@map item.copy(is_spoiler = false)
                }?.toMutableList())
            }
        )
    }
}
