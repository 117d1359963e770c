/*
 * Shows the kids monthly section as a single card holding a ViewPager2 that loops through the
 * month items. The pager is captured in onCreateViewHolder and configured there if the fragment is
 * added. setItems stores new data and reconfigures the pager through its message queue.
 * setupViewPager sets the peek offset and page retention and attaches a fresh
 * TodayKidsViewPagerAdapter. It then jumps to the middle of the adapter's huge page range so the
 * user can page in both directions.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.CategoryListBinding as TodayKidsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

class TodayKidsAdapter(
    private val context: Context,
    private val fragment: Fragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: MonthResponse? = null
    private var viewPager: ViewPager2? = null

    inner class ViewHolder(private val binding: TodayKidsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MonthItem?) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TodayKidsBinding.inflate(LayoutInflater.from(context), parent, false)

        viewPager = binding.viewPager
        if(fragment.isAdded) {
            setupViewPager(binding.viewPager)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With one item in this adapter, position is 0, so this is the first month item or null;
        // bind leaves the card unchanged.
        val item = data?.items?.getOrNull(position)
        (holder as ViewHolder).bind(item)
    }

    override fun getItemCount(): Int = 1 // 필요한 경우 변경 가능

    fun setItems(newItem: MonthResponse?) {
        data = newItem
        // Runs after the pager's pending work; if the card was never created, viewPager is null
        // and nothing is posted, leaving the data for onCreateViewHolder.
        viewPager?.post {
            viewPager?.let {
                setupViewPager(it)
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager2) {
        // Without data the pager is left as it is.
        data?.let {
            val itemWidth = DPIUtil.shared.dp2px(20f) // margin 값
            val peekWidth = DPIUtil.shared.dp2px(8f) // 다음 페이지가 보이는 영역
            // On phones each neighbouring page is pulled in by the margin plus the peek, so part
            // of the next card shows.
            var nextItemVisibleCardPx = itemWidth + peekWidth

            if (Common.isTablet(viewPager.context)) {
                val itemWidthLand = DPIUtil.shared.dp2px(342F)
                // On tablets the offset is the screen width minus the margin and a 342-wide card,
                // plus the peek: with a 2000 px screen and conversions of 40, 684 and 16 px, the
                // offset is 1292 px.
                nextItemVisibleCardPx = (DPIUtil.shared.widthPixels - itemWidth) - itemWidthLand + peekWidth
            } else {
                viewPager.setPadding(0, 0, DPIUtil.shared.dp2px(20f).toInt(), 0)
            }
            // A page at position 1 moves left by one offset and a page at -1 moves right by one,
            // so neighbours sit closer than a full page width.
            viewPager.setPageTransformer { page, position ->
                page.translationX = -(nextItemVisibleCardPx.toInt() * position)
            }

            viewPager.offscreenPageLimit = when(Common.isTablet(viewPager.context)) {
                true -> 6
                else -> 3
            }

            // Stops the pager from restoring its saved page, so the start position set below
            // decides where it opens.
            viewPager.isSaveEnabled = false

            viewPager.adapter = TodayKidsViewPagerAdapter(fragment, it)
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.isUserInputEnabled = true

            // 무한 스크롤을 위해 첫 아이템에 맞춘 중간 위치에서 시작
            data?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                val basePosition = (Int.MAX_VALUE / 2)
                // Rounds the midpoint down to a multiple of the item count: with 5 items,
                // 1073741823 % 5 = 3, giving 1073741820, which maps to item 0.
                viewPager.setCurrentItem(basePosition - (basePosition % items.size), false)
            }
        }
    }
}
