/*
 * Feeds a list of Badge items to a RecyclerView by inflating cell_challenge_header for each row
 * and handing the view and the shared BadgeCont to a BadgeViewHolder2 that fills it. Lists come in
 * through ListAdapter.submitList, which compares the old and new lists on a background thread
 * using DIFF_CALLBACK.
 */
package app.challenge.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class BadgeAdapter2(
    private val onClick: BadgeCont
) : ListAdapter<Badge, BadgeViewHolder2>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_challenge_header, parent, false)
        return BadgeViewHolder2(view, onClick)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder2, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        /**
         * Both checks use equals, so an item that is not equal to its old version is treated as a
         * different item rather than as changed content.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Badge>() {
            override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean =
                oldItem == newItem
        }
    }
}
