/*
 * Binds a fixed list of content items into icon-and-text rows for the library screen, with no
 * paging. The base adapter gets each row's view from getCreateView, the row count from
 * getOriginItemCount, and the row contents from onBindHolder. Because isMore always returns false,
 * sendMoreRequest has nothing to load. Each block in onBindHolder casts the holder's binding to
 * IconTextBinding, sets one view, and finally wires the row click to a BadgeActionListener built
 * from the fragment and the item.
 */
package app.zzim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.challenge.badge.BadgeActionListener
import app.databinding.IconTextBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ContentAdapter(private val fragment: LibraryFragment, private val items: ArrayList<ContentData>): WelaaaRecyclerViewAdapter<ViewDataBinding>() {
	override fun getCreateView(parent: ViewGroup): View {
		val layoutInflater = LayoutInflater.from(parent.context)
		// attachToRoot is false, so the row view comes back detached and the recycler attaches it
		// itself.
		val binding = IconTextBinding.inflate(layoutInflater, parent, false)
		return binding.getRoot()
	}
	
	override fun isMore(): Boolean {
		return false
	}

	override fun getOriginItemCount(): Int {
		return items.size
	}

	override fun sendMoreRequest(position: Int) {

	}
	
	override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
		// position indexes items directly, so it must stay below getOriginItemCount.
		val item = items[position]

		(holder.binding as IconTextBinding?)?.let {
			it.fourthText?.let {
				// The fourth text shows only for web-novel items; GONE hides it for the others so
				// it takes no layout space.
				it.visibility = if(item.main_category == Common.MainType.WEBNOVEL) View.VISIBLE else View.GONE
			}
		}

		(holder.binding as IconTextBinding?)?.let {
			it.thirdText?.run {
				// If the fragment has no context, requireContext throws instead of returning null.
				text = item.titleWithImage(fragment.context ?: fragment.requireContext())
			}
		}

		(holder.binding as IconTextBinding?)?.let {
			it.secondText?.run {
				text = "${item.meta?.star_average}"
			}
		}

		(holder.binding as IconTextBinding?)?.let {
			it.firstText?.run {
				text = "${item.meta?.comment_count}"
			}
		}

		(holder.binding as IconTextBinding?)?.let {
			it.iconView?.run {
				BindingUtils.loadUrl(this, item.bestUrl)
			}
		}

		(holder.binding as IconTextBinding?)?.let {
			it.root?.run {
				setOnClickListener(BadgeActionListener(7, fragment, item))
			}
		}
	}
}
