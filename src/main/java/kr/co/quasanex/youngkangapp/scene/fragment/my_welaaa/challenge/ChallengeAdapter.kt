/*
 * Shows Badge items in a RecyclerView through ListAdapter, which compares each submitted list with
 * the previous one and updates only the rows that changed. Each row is a ChallengeBadgeViewHolder
 * inflated from view_challenge_badge. The onClick callback given here is passed unchanged to every
 * holder.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class ChallengeAdapter(private val onClick: (Long, String) -> Unit) : ListAdapter<Badge, ChallengeBadgeViewHolder>(
    diff
) {

    override fun onBindViewHolder(holder: ChallengeBadgeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeBadgeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_challenge_badge, parent, false)

        return ChallengeBadgeViewHolder(
            view = view,
            onClick = onClick
        )
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Badge>() {
            override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
                // Rows are matched by id, so two badges whose ids are both null count as the same
                // item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
                // Compares the badges with Badge's equals to decide whether a matched row must be
                // redrawn.
                return oldItem == newItem
            }
        }
    }
}
