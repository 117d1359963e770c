/*
 * Writes the comment_count from a successful review-metadata response into the comment_count
 * TextView, formatted by AppUtil.formatKoreanCount; failures change nothing and return false.
 */
package app.player

import android.widget.TextView
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

class ReviewCountResultListener(val activity: PlayerActivity) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, value: Any?) {
        val response = value as ReviewMeta?
        val labelView = activity.findViewById<TextView>(R.id.comment_count)
        val count = response?.comment_count?.toInt()
        // When the response, its count or the view is missing, nothing is written and the label
        // keeps its previous text.
        if (labelView != null && count != null) {
            labelView.text = AppUtil.formatKoreanCount(count)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
