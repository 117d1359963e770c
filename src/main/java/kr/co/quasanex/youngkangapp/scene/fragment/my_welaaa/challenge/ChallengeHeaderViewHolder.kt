/*
 * Draws one header badge from a Badge: its title, status message, progress message and image. The
 * status colour depends on whether status_type is ACHIEVED.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus
import app.databinding.ImageTextsContentBinding as ItemChallengeHeaderBinding

class ChallengeHeaderViewHolder(
	view: View,
	private val onClick: (id: Long, name: String) -> Unit
) : RecyclerView.ViewHolder(view) {

	private val binding = ItemChallengeHeaderBinding.bind(view)
	/**
	 * Holds the last bound badge. The single click listener set in init reads it, so a tap acts on
	 * whichever badge the holder currently shows.
	 */
	private var _item: Badge? = null

	init {
		binding.root.setOneClickListener {
			_item?.let {
				// Taps on a badge with a null id or title are ignored, because onClick needs both
				// values.
				if (it.id != null && it.title != null) {
					onClick(it.id, it.title)
				}
			}
		}
	}

	@SuppressLint("ResourceType")
	infix fun bind(item: Badge) {
		_item = item
		binding.run {
			textTitle.text = item.title
			textStatus.run {
				text = item.status_message
				// Both candidate colours go to Utils.getColor along with the ACHIEVED test, so the
				// colour depends only on status_type.
				textStatus.setTextColor(Utils.getColor("#00c73c", "#dd6900") { item.status_type == BadgeStatus.ACHIEVED })
			}
			textProgress.text = item.progress_message
			imageViewBadge.loadUrl(item.image_url)
		}

	}
}
