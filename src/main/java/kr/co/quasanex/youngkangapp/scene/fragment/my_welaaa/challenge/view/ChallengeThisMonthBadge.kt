package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.HorizontalTitleBinding4
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryBadgeItem

/**
 * This month's badges on the challenge detail screen (cell_challenge_this_month_history), with the
 * link that moves to this month's contents.
 */
class ChallengeThisMonthBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: HorizontalTitleBinding4 =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_challenge_this_month_history, this, true)

    val textViewMoveThisMonth: TextView
        get() = binding.titleText

    /**
     * One badge a slot of the badge row, as a history row shows them: slots without a badge stay
     * INVISIBLE so the others keep their places.
     */
    fun setHistoryList(items: List<HistoryBadgeItem>) {
        for (index in 0 until binding.contentLayout.childCount) {
            val view: View = binding.contentLayout.getChildAt(index)
            val badgeItem = items.getOrNull(index)
            if (badgeItem == null) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.badgeImage)?.loadUrl(badgeItem.image_url)
            }
        }
    }
}
