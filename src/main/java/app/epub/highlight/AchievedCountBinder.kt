package app.epub.highlight

import android.util.TypedValue
import android.view.View
import app.challenge.badge.ChallengeBadgeDialog
import app.databinding.ProgressBaseBinding

/**
 * Binds one value into a view. kind 19: the achieved count on a badge's front face (value is the
 * count, owner the badge dialog). The other kinds (14, 20, 21, 22) are written by the screens that
 * use them.
 */
class AchievedCountBinder(private val kind: Int, private val value: Any?, private val owner: Any?) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (kind) {
            19 -> {
                val front = target as ProgressBaseBinding
                val count = value as Int?
                val dialog = owner as ChallengeBadgeDialog
                // The count shows only from 2 upward; a single achievement needs no counter. The
                // text is set even when hidden.
                front.textViewBadgeCount.visibility = if (count == null || count < 2) View.GONE else View.VISIBLE
                front.textViewBadgeCount.text = count.toString()
                front.textViewBadgeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f * dialog.uiScale())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
