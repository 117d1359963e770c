/*
 * Fills one badge cell from a Badge with its title, status message, progress message and image,
 * and colours the status by whether the badge is achieved. The click listener is set once in init
 * and reads the badge field, so each rebind only swaps that field and the listener passes
 * whichever badge is shown now to onBadgeClick.
 */
package app.challenge.badge

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextsBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus

class BadgeViewHolder2(
    view: View,
    val onClick: BadgeCont
) : RecyclerView.ViewHolder(view) {
    val binding: ImageTextsBinding = ImageTextsBinding.bind(view)
    /**
     * Null until the first bind, so a click before then does nothing.
     */
    var badge: Badge? = null

    fun bind(item: Badge) {
        badge = item
        binding.titleView.text = item.title
        val statusMessage = item.status_message
        binding.subtitleView.run {
            text = statusMessage
            // Every status other than ACHIEVED gets the bbb colour.
            val colorResId = if (item.status_type == BadgeStatus.ACHIEVED) R.color.fe0 else R.color.bbb
            setTextColor(ContextCompat.getColor(context, colorResId))
        }
        binding.footerView.text = item.progress_message
        BindingUtils.run {
            binding.imageView.loadUrl(item.image_url)
        }
    }

    init {
        BindingUtils.run {
            binding.root.setOneClickListener {
                badge?.let { item ->
                    onClick.onBadgeClick(item)
                }
            }
        }
    }
}
