package review.ui

import android.graphics.Color
import android.view.View
import app.databinding.ContentDetailBinding4
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.LinkTextView

/**
 * The reply row's link text: tapping it shows or hides the row's body and swaps the link text to
 * match, as ReviewAdapter sets it when binding.
 */
class ReviewLinkListener(
    private val adapter: ReviewAdapter,
    private val position: Int,
    private val binding: ContentDetailBinding4
) : LinkTextView.LinkListener {
    override fun checkScheme(url: String): Boolean {
        binding.run {
            val shown = textViewCommentNotSpoiler.visibility != View.VISIBLE
            textViewCommentNotSpoiler.visibility = if (shown) View.VISIBLE else View.GONE
            linkText.setText(
                root.context.getString(if (shown) R.string.fake_review_3 else R.string.fake_review_3_off),
                root.context.getString(R.string.check_misreport),
                Color.parseColor("#2b8bf7"),
                false
            )
        }
        return true
    }

    override fun getPatternCount(): Int = 1

    override fun getPatternInfo(index: Int): LinkTextView.HyperlinkPatternInfo =
        LinkTextView.HyperlinkPatternInfo(binding.root.context.getString(R.string.check_misreport), "")
}
