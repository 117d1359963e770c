/*
 * Feeds Badge items into the header ViewPager2. Each page is inflated from item_challenge_header,
 * and the fragment's click callback is handed to every ChallengeHeaderViewHolder it creates.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class ChallengeHeaderAdapter(
	private val onClick: (id: Long, name: String) -> Unit
) : ListAdapter<Badge, ChallengeHeaderViewHolder>(diff) {

	companion object {

		/**
		 * Two badges count as the same item when their ids match, which includes two null ids. A
		 * badge is redrawn only when equals reports a change, so submitList updates only the
		 * badges that differ.
		 */
		private val diff = object : DiffUtil.ItemCallback<Badge>() {
			override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
				return oldItem == newItem
			}
		}
	}

	override fun onBindViewHolder(holder: ChallengeHeaderViewHolder, position: Int) {
		holder bind getItem(position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeHeaderViewHolder {
		return ChallengeHeaderViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_challenge_header, parent, false),
			onClick
		)
	}
}
