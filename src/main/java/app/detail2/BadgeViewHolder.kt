/*
 * Holds the flex row's binding, made once from the root view, plus the listener and the badge data
 * that the adapter assigns on each bind.
 */
package app.detail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FlexBinding
import app.detail.ContentListener
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class BadgeViewHolder(val rootView: View, val listener : ContentListener?) : RecyclerView.ViewHolder(rootView) {
    var detailData : APIDetailContent.DetailData? = null

    val binding: FlexBinding
    init {
        binding = FlexBinding.bind(rootView)
    }
}
