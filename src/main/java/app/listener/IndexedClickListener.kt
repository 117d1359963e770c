package app.listener

import android.view.View
import android.widget.TextView
import app.contents.ui.ContentTypeFilterAdapter
import app.detail2.ReviewRatingAdapter
import kr.co.quasanex.youngkangapp.common.Common.ContentTypeFilter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment as ContentDetailFragment

/**
 * Click listeners that carry their targets and a [kind]: 3 is a content-type filter chip
 * ([first] its text view, [second] the adapter, [third] the filter), 5 a tap on the rating stars
 * of a [ReviewRatingAdapter] ([first]).
 */
class IndexedClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener, (Int) -> Unit {

    constructor(target: Any?, kind: Int) : this(target, null, null, kind)

    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val textView = first as TextView
                val adapter = second as ContentTypeFilterAdapter
                val item = third as ContentTypeFilter
                if (textView.isSelected) {
                    // The chip already shown: the host gets an empty selection and only scrolls
                    // back to the top.
                    adapter.callback.invoke(ArrayList<Int>())
                } else {
                    adapter.selectType(item.ordinal)
                    adapter.notifyDataSetChanged()
                    adapter.callback.invoke(adapter.selectedTypes)
                }
            }
        }
    }

    /** The number of stars tapped. */
    override fun invoke(rating: Int) {
        when (kind) {
            5 -> {
                val adapter = first as ReviewRatingAdapter
                (adapter.listener as ContentDetailFragment?)?.rating(rating)
            }
        }
    }
}
