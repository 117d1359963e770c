/*
 * Delivers a review list with its spoiler flags recomputed for the current user. Each item is
 * copied so that is_spoiler stays true only on other users' spoiler reviews, and the rebuilt list
 * replaces items in a copy of the response. Failures are ignored and report false.
 */
package app.review.callback

import kotlin.Function1
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

/**
 * 리뷰 리스트를 받아 스포일러 필터 적용을 위한 콜백
 *
 */
class SpoilerFilterCallback(
    val successHandler: Function1<@JvmWildcard ReviewResponse?, Unit>
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null response reaches the handler as null, and a null items list stays null in the
        // copy.
        result as ReviewResponse?
        successHandler.invoke(result?.run {
            // 다른 사용자가 작성한 스포일러 리뷰만 스포일러로 표시
            copy(items = items?.map { item ->
                if (item.is_spoiler == true && item.user?.let { it.id == Pref.welaaaUserId.toInt() } != true) {
                    // A null user counts as another user. For example, with is_spoiler true and
                    // Pref.welaaaUserId 7, author id 7 gives false and author id 8 gives true;
                    // is_spoiler null gives false.
                    return@map item.copy(is_spoiler = true)
                }
                return@map item.copy(is_spoiler = false)
            }?.toMutableList())
        })
    }
}
