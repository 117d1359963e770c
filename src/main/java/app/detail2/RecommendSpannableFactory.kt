/*
 * Builds Spannables for recommendation text, bolding a leading span when the text contains the
 * recommendation title.
 */
package app.detail2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class RecommendSpannableFactory(val recommendation: RecommendData): Spannable.Factory() {
    override fun newSpannable(source: CharSequence?): Spannable {
        return source?.takeIf {
            it.contains(recommendation.recommendation_title ?: "")
        }?.let {
            SpannableString.valueOf(it).apply {
                // The span always starts at 0 and ends at the title length plus the digits of the
                // item count minus one; a 5-char title with 12 items bolds indices 0 to 5.
                setSpan(StyleSpan(Typeface.BOLD), 0, (recommendation.recommendation_title?.length ?: 0) + recommendation.items.size.toString().length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } ?: source?.let(SpannableString::valueOf)!!
    }
}
