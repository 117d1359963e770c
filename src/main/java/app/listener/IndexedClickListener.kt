package app.listener

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import app.contents.ui.ContentTypeFilterAdapter
import app.detail2.DetailCoverAdapter
import app.detail2.ReviewRatingAdapter
import kr.co.quasanex.youngkangapp.common.Common.ContentTypeFilter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * Click listeners that carry their targets and a [kind]: 3 is a content-type filter chip
 * ([first] its text view, [second] the adapter, [third] the filter), 4 a tap on the only cover of
 * a [DetailCoverAdapter] ([first]), 5 a tap on the rating stars of a [ReviewRatingAdapter]
 * ([first]).
 */
class IndexedClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener, (Any?) -> Unit {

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

    /** Kind 4 gets the cover's bitmap (null before it has loaded), kind 5 the number of stars. */
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
                // A single cover has no other page to turn to: the tap opens it enlarged.
                (first as DetailCoverAdapter).showZoomDialog(value as BitmapDrawable?)
            }
            5 -> {
                val adapter = first as ReviewRatingAdapter
                (adapter.listener as DetailFragment?)?.rating(value as Int)
            }
        }
    }
}
