/*
 * Shows challenge badges in a ListAdapter whose updates are diffed by one comparison callback
 * shared by all instances. Each holder keeps its bound badge and hands it, on tap, to the
 * ItemClickCallback; the secondary constructor can build that callback from a plain badge lambda.
 * Binding draws each badge and dims it while it is only partly progressed.
 */
package app.challenge.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.detail2.DiffCallback2
import app.lambdas.ItemClickCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

/**
 * 도전뱃지 어댑터
 */
class BadgeAdapter(val onClick: ItemClickCallback) :
    ListAdapter<Badge, BadgeViewHolder>(diffCallback as DiffUtil.ItemCallback<Badge>) {
    /** A grid whose badge taps go straight to [onBadgeClick] with the tapped badge. */
    constructor(onBadgeClick: (Badge) -> Unit) : this(object : ItemClickCallback(null, -1) {
        // The holder passes the tapped badge as the first argument, so it is cast back to Badge
        // here.
        override fun invoke(first: Any?, second: Any?) = onBadgeClick(first as Badge)
    })

    companion object {
        /**
         * 비교 콜백
         */
        val diffCallback = DiffCallback2(7)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        return BadgeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.challenge_badge, parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val badge = getItem(position)
        holder.badge = badge
        holder.binding.apply {
            badgeView.setBadge(badge)
            // Example: achieved_count 0 with progress 0.4 gives 0.5. Progress null, 0 or 1, or any
            // non-zero achieved_count, gives 1.
            badgeView.setBadgeAlpha(
                if (badge.achieved_count == 0 && (badge.progress ?: 0F) > 0F && (badge.progress
                        ?: 0F) < 1F
                ) 0.5F else 1F
            )
            executePendingBindings()
        }
    }
}
