/*
 * Bundles one int with a case number; invoking it places a tooltip arrow, throws, copies a CSS
 * setting with that indent, or runs a search-history delete on a connection.
 */
package app.epub.viewer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import androidx.sqlite.SQLiteConnection
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDao_Impl
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

/** caseIndex에 따라 position 값으로 동작을 나누는 함수 객체. */
class LayoutBindAction(
    val position: Int,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * p1 must match the case: a viewer binding for 0, a CssSetting for 2, an SQLiteConnection for
     * any case above 2.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val b = p1 as ViewerLayoutBinding
            with(b.linearLayoutSameTooltip) {
                if (visibility == View.VISIBLE) {
                    val start = b.imageViewArrowBottomLeft
                    val end = b.imageViewArrowBottomRight
                    // Only the exact value 16 picks the left arrow and bias 0, which hugs the
                    // start; 15 or 17 pick the right arrow and bias 1.
                    if (position == 16) {
                        start.visibility = View.VISIBLE
                        end.visibility = View.GONE
                    } else {
                        start.visibility = View.GONE
                        end.visibility = View.VISIBLE
                    }
                    val cl = layoutParams as ConstraintLayout.LayoutParams
                    cl.horizontalBias = if (position == 16) 0f else 1f
                    // Reassigning the params makes the view apply the new bias.
                    layoutParams = cl
                }
            }
            Unit
        }
        1 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $position.")
        2 -> (p1 as CssSetting).copy(indent = position)
        else -> SearchHistoryDao_Impl.runDelete(position, p1 as SQLiteConnection)
    }
}
