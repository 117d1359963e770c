/*
 * Feeds the star list screen: position 0 is a sort header, and every later position shows a rated
 * content item as a cover card with a five-slot star row. The owning fragment's callback fills
 * items and response. The paging in response decides whether more pages exist, and a load-more
 * request asks the fragment's view model for the next page. Sort taps and item taps go to separate
 * listener objects built with this adapter.
 */
package app.profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CoverWidthBinding as CoverItemBinding
import app.databinding.SortBinding
import app.util.AppUtil
import app.wallpaper.MultiActionClickListener
import java.util.Locale
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType

class StarListAdapter(
    private val context: Context
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Latest page response; its paging drives isMore, sendMoreRequest and the total shown in the
     * header.
     */
    var response: StarResponse? = null
    var fragment: StarListFragment? = null
    val items = ArrayList<Any>()
    var sortType = Common.ProfileSortType.NEW

    override fun getOriginItemCount(): Int = items.size

    // Position 0 is the sort header, every other position is a star item
    override fun getMultiType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            0 -> SortBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            1 -> CoverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> null
        }
    }

    override fun isMore(): Boolean {
        val total = response?.paging?.total ?: 0
        val page = response?.paging?.page ?: 0
        val limit = response?.paging?.limit ?: 20
        // More pages exist while the total is greater than pages loaded times page size, e.g.
        // total 45, page 2, limit 20 gives 45 > 40, so true; a missing paging gives total 0, so
        // false.
        return total > page * limit
    }

    override fun sendMoreRequest(page: Int) {
        // The page argument is ignored and the response's page plus one is requested, or page 1
        // when paging has no page; nothing is sent before the first response or without a
        // fragment.
        response?.let { resp ->
            fragment?.let { frag ->
                frag.viewModel.loadStars(resp.paging?.page?.plus(1) ?: 1)
            }
        }
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val ctx = context
        when (val b = holder.binding) {
            is SortBinding -> {
                b.sortType = sortType
                b.executePendingBindings()
                // The sort controls show only when there is at least one row beyond the header
                // placeholder.
                b.sortList.visibility = if (items.size > 1) View.VISIBLE else View.GONE
                b.sortLabel.text = ctx.getString(
                    kr.co.quasanex.youngkangapp.R.string.profile_sort_header,
                    AppUtil.formatThousands(response?.paging?.total ?: 0)
                )

                // These negative side margins cancel the 15dp margins the fragment gives the list,
                // so the header spans the full width.
                val lp = b.sortContainer.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = DPIUtil.shared.dp2px(-15f).toInt()
                lp.marginEnd = DPIUtil.shared.dp2px(-15f).toInt()
                b.sortContainer.layoutParams = lp

                // The value text and the icon both go to sort handling, told apart by the kind
                // argument.
                b.sortValue.setOnClickListener(SortOrderClickListener(this, 0))
                b.sortIcon.setOnClickListener(SortOrderClickListener(this, 1))
            }
            is CoverItemBinding -> {
                // This cast expects every non-header position to hold a Star.
                val item = items[position] as StarListType.Star
                b.root.setOnClickListener(MultiActionClickListener(this, position, item))
                val rating = item.rating ?: 0
                // Clearing first keeps recycled rows from piling up stars.
                b.container?.removeAllViews()
                // Draws rating filled stars, then 5 minus rating empty ones, e.g. rating 3 gives
                // three on and two off; a null rating gives five empty, and a rating above 5 gives
                // no empty ones.
                for (i in 1..rating) {
                    val layout = b.container ?: LinearLayout(ctx)
                    val imageView = ImageView(layout.context)
                    imageView.setImageResource(R.drawable.ytm_icon_wallpaper__rating_star_on)
                    layout.addView(imageView)
                }
                for (i in 1..5 - rating) {
                    val layout = b.container ?: LinearLayout(ctx)
                    val imageView = ImageView(layout.context)
                    imageView.setImageResource(R.drawable.icon_star)
                    layout.addView(imageView)
                }

                b.coverView.setContents(item)
                val ant = item.content_title
                val volumeTitle = b.authorText
                volumeTitle.text = ant

                val contentTitle = item.content_type
                // Maps the content type case-insensitively to a localized label, and to an empty
                // label for a null or unknown type.
                val type = when {
                    contentTitle?.lowercase(Locale.ROOT) == "klass" -> ctx.getString(R.string.klass)
                    contentTitle?.lowercase(Locale.ROOT) == "audiobook" -> ctx.getString(R.string.audiobook)
                    contentTitle?.lowercase(Locale.ROOT) == "webnovel" -> ctx.getString(R.string.webnovel)
                    contentTitle?.lowercase(Locale.ROOT) == "ebook" -> ctx.getString(R.string.ebook)
                    else -> ""
                }
                val ent = b.titleText
                ent.text = type

                // Accessibility text joins the type label, title, star count and count
                // description, so the whole row reads as one button.
                val a = ent.text
                val des = StringBuilder()
                des.append(a).append(", ")
                des.append(volumeTitle.text).append(", ")
                des.append(ctx.getString(
                    R.string.profile_content_starpoint_count,
                    "${item.rating ?: 0}"
                )).append(" ")
                des.append(ctx.getString(R.string.count_description))
                AccessibilityHelper.initAccessibilityTypeButton(b.root, des.toString())
            }
            else -> {}
        }
    }
}
