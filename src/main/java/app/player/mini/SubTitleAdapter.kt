/*
 * Renders subtitle lines from SubTitleLayout's smiList as list rows. A fresh row is inflated for
 * each position; the row at currentIndex is highlighted, and every row's text size follows the
 * layout's fontSize in sp.
 */
package app.player.mini

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout

class SubTitleAdapter(private val subtitleLayout: SubTitleLayout) : BaseAdapter()
{
    override fun getCount() = subtitleLayout.smiList.size

    /**
     * Items are read straight from smiList by position, so getItem and getItemId return fixed
     * placeholders.
     */
    override fun getItem(position: Int) = null

    override fun getItemId(position: Int) = 0L

    /**
     * Inflates a new row on each call and does not reuse convertView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
        = LayoutInflater.from(subtitleLayout.context).inflate(R.layout.item_smi, null).apply {

            fun setText(text: TextView) = text.apply {
                val item = subtitleLayout.smiList[position]

                text ?.text = item.memo

                // Every row starts with the semi-transparent column color and style.
                setTextColor(0xAFFFFFFF.toInt())
                setTextAppearance(R.style.Movie_CC_Column)

                // 강조 표시
                if (subtitleLayout.currentIndex == position) {
                    setTextColor(0xFFFFFFFF.toInt())
                    // The current line switches to opaque white and the highlight style. The size
                    // set afterwards overrides any size from either style.
                    setTextAppearance(R.style.Movie_CC_Highlight)
                }

                // 텍스트 사이즈 변경
                setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleLayout.fontSize.toFloat())
            }

            setText(findViewById(R.id.textMemo))
        }
}
