/*
 * Adapter for the profile activity list: position 0 is a sort header bound from the last
 * response's totals, and every later position binds the ActivityItem at the same index in items.
 * Items is filled by the response handler, which puts a blank placeholder at index 0 on page 1 so
 * indexes line up with rows. Paging runs through isMore and sendMoreRequest, which compare held
 * rows with the server total and ask the fragment's view model for the next page.
 */
package app.dispatch3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityItemBinding
import app.databinding.SortBinding
import app.util.AppUtil
import app.wallpaper.MultiActionClickListener
import java.util.Locale
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class MyActivityAdapter(context: Context) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    val context: Context = context

    /**
     * Last page response received; it supplies the header totals, the server total for isMore and
     * the current page number for paging.
     */
    var response: UserActivityResponse? = null
    val items: ArrayList<ActivityItem> = ArrayList()
    var sortType: Common.ProfileSortType = Common.ProfileSortType.NEW
    /**
     * Must be set from outside; while null, sendMoreRequest does nothing.
     */
    var fragment: ProfileTabFragment? = null

    override fun getOriginItemCount(): Int {
        return items.size
    }

    /**
     * The view type comes from the position alone, so row 0 is a header whatever items[0] holds.
     */
    override fun getMultiType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun getCreateView(parent: ViewGroup) : View {
        return View(parent.context)
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int) : View? {
        when (viewType) {
            0 -> {
                DataBindingUtil.inflate<SortBinding>(LayoutInflater.from(parent.context), R.layout.view_profile_sort_tab, parent, false).let {
                    return it.root
                }
            }
            1 -> {
                DataBindingUtil.inflate<ActivityItemBinding>(LayoutInflater.from(parent.context), R.layout.cell_profile_bookmark, parent, false).let {
                    return it.root
                }
            }
            else -> return null
        }
    }

    override fun onBindHolder(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int
    ) {
        val response = response
        holder.binding.apply {
            when (this) {
                is SortBinding -> {
                    sortType = this@MyActivityAdapter.sortType
                    executePendingBindings()
                    val bookTotalCount = response?.book_total ?: 0
                    // Counts above 999 show as "999+": 1500 gives "999+", while 999 goes through
                    // formatThousands.
                    val bookTotal = if (bookTotalCount > 999) "999+" else AppUtil.formatThousands(bookTotalCount)
                    val activityTotalCount = response?.activity_total ?: 0
                    val activityTotal = if (activityTotalCount > 999) "999+" else AppUtil.formatThousands(activityTotalCount)
                    val total = context.getString(R.string.active_summary, bookTotal, activityTotal)
                    sortLabel.let {
                        it.text = total
                    }

                    // Both header controls share one listener class, told apart by codes 0 and 1.
                    sortValue.setOnClickListener(HeaderClickListener(this@MyActivityAdapter, 0))
                    sortIcon.setOnClickListener(HeaderClickListener(this@MyActivityAdapter, 1))
                }
                is ActivityItemBinding -> {
                    val item = items[position]
                    activityItem = item

                    titleText.let { view ->
                        // Service types are matched against their lowercase names
                        view.text = when (item.content?.service_type) {
                            "AUDIOBOOK".lowercase(Locale.ROOT) -> {
                                context.getString(R.string.podcast_title)
                            }
                            "EBOOK".lowercase(Locale.ROOT) -> {
                                context.getString(R.string.ebook_title)
                            }
                            "WEBNOVEL".lowercase(Locale.ROOT) -> {
                                context.getString(R.string.webnovel_title)
                            }
                            "KLASS".lowercase(Locale.ROOT) -> {
                                context.getString(R.string.klass_title)
                            }
                            else -> {
                                // Any other service type is shown as its raw value; with no
                                // content the text is set to null.
                                item.content?.service_type
                            }
                        }
                    }

                    // Shows the activity count with a fixed suffix; the same text feeds the
                    // accessibility labels below.
                    dateText.let { view ->
                        view.text = item.activity?.count.toString() + "개"
                    }

                    coverView.setContents(item.content)

                    // The cover and the whole row take different click paths: the cover uses
                    // MultiActionClickListener with code 3, the row goes through
                    // BindingUtils.setOneClickListener with ActivityItemClickAction code 0.
                    coverView.setOnClickListener(MultiActionClickListener(3, this@MyActivityAdapter, item))
                    with(BindingUtils) {
                        rootLayout.setOneClickListener(listener = ActivityItemClickAction(0, item, this@MyActivityAdapter))
                    }

                    // Labels read title, count text and a role word; the cover and the row differ
                    // only in that last string.
                    AccessibilityHelper.initAccessibilityTypeButton(coverView,
                        "${item.content?.title}, ${dateText.text}, "+context.getString(R.string.button))
                    AccessibilityHelper.initAccessibilityTypeButton(rootLayout,
                        "${item.content?.title}, ${dateText.text}, "+context.getString(R.string.acdetail))
                }
            }
        }
    }

    /**
     * For example, 21 items against a total of 45 gives 20 < 45 and more is loaded; at 46 items 45
     * < 45 stops paging.
     */
    override fun isMore(): Boolean {
        // True while fewer real rows are held than the server total; items includes the header
        // placeholder, so the count runs one ahead of real rows.
        return (items.size - 1).coerceAtLeast(0) < (response?.total ?: 0)
    }

    override fun sendMoreRequest(position: Int) {
        // Nothing is requested before the first response arrives; a response without a page number
        // asks for page 1.
        if (response != null) {
            fragment?.apply {
                val requestPage = (response?.page ?: 0) + 1
                viewModel.requestActivities(requestPage)
            }

        }
    }
}
