/*
 * Holds an item's counts and star average and derives display strings from them; the display
 * properties ignore their stored value and recompute on every read.
 */
package kr.co.quasanex.youngkangapp.connection.model

import app.util.AppUtil

class Meta {
    var comment_count: Int = 0
    var like_count: Float = 0f
    var play_count: String? = null
    var view_count: Int = 0
    var zzim_count: Int = 0
    var star_average: Float? = 0f

    var displayZzim: String = ""
        get() {
            return AppUtil.formatKoreanCount(zzim_count)
        }

    // 999개를 넘으면 "999+"로 표시한다.
    var displayReview: String = ""
        get() {
            // For example, 1000 gives "999+" while 999 goes through AppUtil.formatThousands.
            return if (comment_count > 999) displayReviewMax()
            else AppUtil.formatThousands(comment_count)
        }

    private fun displayReviewMax(): String {
        return "999+"
    }

    fun getDisplayStar(): String {
        return "${star_average}"
    }
}
