/*
 * Shows recently played items as profile-card rows and loads further pages on demand. isMore reads
 * the last loaded item's pagination. When more are needed, sendMoreRequest asks for page `page` in
 * the fragment's content type and gives PlayRecentCallback the position. That callback adds the
 * results, updates page and calls callDiff. Each row shows title, teacher name, played and total
 * time and an image. The row click goes to BadgeActionListener, and the badge image passes the
 * item and position to RecentDeleteClickListener.
 */
package app.zzim

import app.zzim.RecentDeleteClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.challenge.badge.BadgeActionListener
import app.databinding.ProfileCardBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.connection.request.RecentData

class RecentPlayAdapter(private val fragment: LibraryFragment, val items: ArrayList<RecentData>): WelaaaRecyclerViewAdapter<ViewDataBinding>() {
	/**
	 * Starts at 2, so the first more-request asks for page 2; PlayRecentCallback then sets it from
	 * pagination.next_page.
	 */
	var page = 2
	
	override fun getCreateView(parent: ViewGroup): View {
		val layoutInflater = LayoutInflater.from(parent.context)
		val binding = ProfileCardBinding.inflate(layoutInflater, parent, false)
		return binding.getRoot()
	}
	
	override fun isMore(): Boolean {
		// An empty list, or a last item without pagination, counts as having no further page.
		return (items.lastOrNull() as RecentData?)?.pagination?.has_next ?: false
	}

	override fun getOriginItemCount(): Int {
		return items.size
	}

	override fun sendMoreRequest(position: Int) {
		val request = APIPlayRecent.Request()
		request.page = page
		request.type = fragment.contentType
		// The position goes to the callback unchanged and becomes its callDiff argument.
		request.send(fragment, PlayRecentCallback(this, position))
	}
	
	override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
		val item = items[position]

		(holder.binding as ProfileCardBinding?)?.let {
			it.countText?.run {
				visibility = if(item.data?.main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
			}
		}

		(holder.binding as ProfileCardBinding?)?.let {
			it.dateText?.run {
				text = item.data?.run {
					this.titleWithImage(fragment.context ?: fragment.requireContext())
				}
			}
		}

		(holder.binding as ProfileCardBinding?)?.let {
			it.subtitleText?.run {
				text = item.data?.teacher?.name
			}
		}
		
		// A missing played or total duration is formatted as 0, so a null duration gives the same
		// text as a zero-second one.
		val playTimeString = AppUtil.formatSecondsHoursMinutes(item.data?.played_time_in_sec?.toInt() ?: 0)
		val durationInSecString = AppUtil.formatSecondsHoursMinutes(item.data?.duration_in_sec?.toInt() ?: 0)

		(holder.binding as ProfileCardBinding?)?.let {
			it.titleText?.run {
				// The format string receives the played time first and the total time second.
				text = fragment.getString(R.string.format_program_time, playTimeString, durationInSecString)
			}
		}
		
		(holder.binding as ProfileCardBinding?)?.let {
			it.avatarImage?.run {
				BindingUtils.loadUrl(this, item.bestUrl)
			}
		}

		(holder.binding as ProfileCardBinding?)?.let {
			it.root?.setOnClickListener(BadgeActionListener(6, fragment, item))
		}

		(holder.binding as ProfileCardBinding?)?.let {
			it.badgeImage?.run {
				// this@RecentPlayAdapter names the adapter, because inside run `this` is the badge
				// image view.
				setOnClickListener(RecentDeleteClickListener(fragment, this@RecentPlayAdapter, item, position))
			}
		}
	}
}
