/*
 * Shows the badge list as challenge rows and reports the adapter position of a tapped row to
 * badgeCont. items is replaced from outside and read directly on each bind, so callers must notify
 * the adapter after changing it.
 */
package app.challenge.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.ChallengeBadgeViewHolder

/**
 * Challenge rows of the challenge screen; a tapped row reports its position to badgeCont, which
 * moves the badge pager there.
 */
class ChallengeAdapter : RecyclerView.Adapter<ChallengeBadgeViewHolder>() {
    var items: ArrayList<Badge> = arrayListOf()
    var badgeCont: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeBadgeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_challenge_badge, parent, false)
        // lateinit lets the click lambda refer to the holder it is passed to. The position is read
        // at click time, so it follows moves, and it can be NO_POSITION while the row is being
        // removed.
        lateinit var holder: ChallengeBadgeViewHolder
        holder = ChallengeBadgeViewHolder(view) { _, _ -> badgeCont?.invoke(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ChallengeBadgeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
