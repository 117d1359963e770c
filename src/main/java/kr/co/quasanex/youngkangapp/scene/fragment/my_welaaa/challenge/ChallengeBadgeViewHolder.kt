/*
 * Holds one badge cell. bind stores the Badge, passes it to the badge view and sets its alpha. A
 * single click listener, set once in init, reads the stored item on each tap. Because the listener
 * reads _item rather than a value captured at bind time, a reused holder reports the badge it was
 * last bound to.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressItemBinding3 as ViewChallengeBadgeBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class ChallengeBadgeViewHolder(view: View, private val onClick: (Long, String) -> Unit) : RecyclerView.ViewHolder(view) {

    private val binding: ViewChallengeBadgeBinding = ViewChallengeBadgeBinding.bind(view)

    private var _item: Badge? = null

    init {
        with(BindingUtils) {
            binding.root.setOneClickListener {
                _item?.let { item ->

                    val id = item.id
                    val title = item.title

                    // A tap does nothing when the id is 0 or both fields are null. Otherwise
                    // onClick fires only when both the id and the title are present, so an id with
                    // a null title is ignored too.
                    if (id == 0L || (id == null && title == null)) {
                        // 아무것도 하지 않음
                    } else {
                        if (id != null && title != null) {
                            onClick.invoke(id, title)
                        }
                    }
                }
            }
        }
    }

    fun bind(item: Badge) {
        this._item = item

        binding.badge.setBadge(item)
        // The badge is set to half alpha only when it has never been achieved and its progress is
        // strictly between 0 and 1. For example, achieved_count 0 with progress 0.4 gives 0.5. A
        // null progress counts as 0 and gives 1.
        binding.badge.setBadgeAlpha(
            if (
                item.achieved_count == 0 &&
                (item.progress ?: 0f) > 0f &&
                (item.progress ?: 0f) < 1f
            ) 0.5f else 1f
        )

        // Applies the new binding values right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
