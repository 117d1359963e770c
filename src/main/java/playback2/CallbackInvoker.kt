/*
 * Adapts one callback to what its caller passes, picked by kind. Kinds 0 to 3 cast the value to a
 * download error, key set id or validation error and hand it on unchanged. Kinds 4 and 6 hand on a
 * review copy with its spoiler flag resolved, and kind 5 hands on a like count. Any other kind
 * hides loading and hands on a Boolean.
 */
package playback2

import app.exception.DownloadException
import app.exception.ValidationException
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * A null callback is skipped for kinds 0 to 3 but throws for every other kind, because those
 * branches use !!.
 */
class CallbackInvoker(val kind: Int, val callback: ((Any?) -> Any?)?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val getDrmInitDataException = o as DownloadException
                callback?.invoke(getDrmInitDataException)
            }
            1 -> {
                val keySetId = o as ByteArray
                callback?.invoke(keySetId)
            }
            2 -> {
                val downloadLicenseException = o as ValidationException
                callback?.invoke(downloadLicenseException)
            }
            3 -> {
                val downloadException = o as DownloadException
                callback?.invoke(downloadException)
            }
            4 -> {
                val review = o as ReviewListType.Review?
                if (review != null) {
                    // A spoiler stays hidden unless the review is the current user's own
                    var hideSpoiler = true
                    // A null is_spoiler counts as no spoiler. Example: is_spoiler true, user id 7
                    // and a stored id of "7" give a copy with is_spoiler false, while a stored "8"
                    // or a null user keeps it true.
                    if (review.is_spoiler ?: false) {
                        val user = review.user
                        val isMine = if (user != null) {
                            val id = user.id
                            // The stored user id must parse as an integer, otherwise parseInt
                            // throws NumberFormatException before the callback runs.
                            val userId = Integer.parseInt(Pref.welaaaUserId)
                            id != null && id == userId
                        } else {
                            false
                        }
                        if (isMine) {
                            hideSpoiler = false
                        }
                    } else {
                        hideSpoiler = false
                    }
                    callback!!.invoke(review.copy(is_spoiler = hideSpoiler))
                }
            }
            5 -> {
                val response = o as ReviewLikeResponse?
                if (response != null) {
                    // A missing like_count is passed on as 0, and a null response calls nothing.
                    callback!!.invoke(response.like_count ?: 0)
                }
            }
            // Follows the same spoiler rule as kind 4.
            6 -> {
                val review = o as ReviewListType.Review?
                if (review != null) {
                    var hideSpoiler = true
                    if (review.is_spoiler ?: false) {
                        val user = review.user
                        val isMine = if (user != null) {
                            val id = user.id
                            val userId = Integer.parseInt(Pref.welaaaUserId)
                            id != null && id == userId
                        } else {
                            false
                        }
                        if (isMine) {
                            hideSpoiler = false
                        }
                    } else {
                        hideSpoiler = false
                    }
                    callback!!.invoke(review.copy(is_spoiler = hideSpoiler))
                }
            }
            else -> {
                // A null value fails this cast, and the loading indicator is hidden before the
                // callback runs.
                val allowModifyDate = o as Boolean
                APIClient.hideLoading()
                callback!!.invoke(allowModifyDate)
            }
        }
        // The callback's own result is dropped, so callers always get Unit.
        return Unit
    }
}
