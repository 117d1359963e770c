/*
 * Has the same shape as the metadata callback: a successful result is cast to ReviewMeta? and
 * given to successHandler, while a failure is ignored apart from returning false.
 */
package app.review.callback

import kotlin.Function1
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta

/**
 * 리뷰 데이터를 받은 후 콜백
 *
 */
class ReviewMetaListener (
    val successHandler: Function1<@JvmWildcard ReviewMeta?, Unit>
):  APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // Any non-null result that is not a ReviewMeta throws ClassCastException here.
        successHandler.invoke(result as ReviewMeta?)
    }
}
