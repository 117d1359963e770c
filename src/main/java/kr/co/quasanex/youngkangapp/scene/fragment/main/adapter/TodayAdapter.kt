/*
 * Shows one row holding a ViewPager2 of month pages that loops by starting in the middle of a huge
 * page range. The pager made in onCreateViewHolder is kept in viewPager so that setItems can run
 * setupViewPager on it again, inside the fragment's lifecycleScope, once new data arrives.
 * setupViewPager does nothing until data is set, and each run installs a fresh
 * TodayViewPagerAdapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.CategoryListBinding as TodayBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

class TodayAdapter(
    private val context: Context,
    private val fragment: Fragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: MonthResponse? = null

    private var viewPager: ViewPager2? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = TodayBinding.inflate(inflater, parent, false)
        viewPager = binding.viewPager
        // The page adapter is built on the fragment, so setup runs here only while the fragment is
        // added.
        if (fragment.isAdded()) {
            setupViewPager(binding.viewPager)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val monthItem: MonthItem? = data?.items?.getOrNull(position)
        (holder as ViewHolder).bind(monthItem)
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun setItems(newItem: MonthResponse?) {
        data = newItem
        // Before any row exists viewPager is null and only the data is stored; setup then happens
        // in onCreateViewHolder.
        fragment.lifecycleScope.launch {
            viewPager?.let {
                setupViewPager(it)
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager2) {
        data?.let {
            // On phones the shift per page is 20dp plus 8dp in pixels.
            val pagerWidth = ((DPIUtil.shared.dp2px(20f) + DPIUtil.shared.dp2px(8f))).toInt()
            val offset = if (Common.isTablet(viewPager.context)) {
                (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(20f) -
                        DPIUtil.shared.dp2px(320f) + DPIUtil.shared.dp2px(8f)).toInt()
            } else {
                viewPager.setPadding(0, 0, (DPIUtil.shared.dp2px(20f)).toInt(), 0)

                pagerWidth
            }
            // A page at relative position 1 is moved left by offset pixels, so the neighbours'
            // edges show beside the current page.
            viewPager.setPageTransformer { page, position ->
                page.translationX = -offset * position
            }
            // Keeps this many pages on each side built ahead of time.
            viewPager.offscreenPageLimit = if (Common.isTablet(viewPager.context)) {
                6
            } else {
                3
            }

            // With state saving off, the pager does not restore a saved position over the one set
            // below.
            viewPager.isSaveEnabled = false

            this.data?.let {
                viewPager.adapter = TodayViewPagerAdapter(fragment, it)
                viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                viewPager.isUserInputEnabled = true

                this.data?.let { data ->
                    data.items?.let { items ->
                        val size = items.size
                        // With five items, i is 1073741823, i % 5 is 3, and the start is
                        // 1073741820, which maps to item 0 and leaves about a billion pages of
                        // room on each side.
                        val i = Integer.MAX_VALUE / 2
                        // An empty items list has no page to show, so the position is left alone.
                        if (size > 0) {
                            val firstItemPosition = i - i % size
                            viewPager.setCurrentItem(firstItemPosition, false)
                        }
                    }
                }
            }
        }
    }

    inner class ViewHolder(private val binding: TodayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MonthItem?) {
        }
    }
}
