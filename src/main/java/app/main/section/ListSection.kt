/*
 * Shows a rolling banner of line-banner pages for a section whose view type is passed in, filled
 * from an untyped list in the section data. setData fills the InfinityViewPagerAdapter once with
 * the list and a LineBannerPageFactory. It then connects bannerPager, the activity and the adapter
 * to bannerView, with a margin that depends on device and item count. Lifecycle callbacks stop,
 * clear or restart rolling, and reattaching resumes rolling only once the adapter holds items.
 * setupBackgroundColor recolors the root independently of the data.
 */
package app.main.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerBinding3
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

@SuppressLint("ClickableViewAccessibility")
class ListSection(
    context: Context,
    type: Common.ContentType?,
    fragment: HomeTabFragment,
    mainType: CurationViewType,
    val baseActivity: FragmentActivity?,
) : SectionView(context, type, mainType) {
    val binding =
        DataBindingUtil.inflate<BannerBinding3>(
            LayoutInflater.from(context),
            R.layout.fragment_line_banner_pager,
            null,
            false,
        )

    init {
        addView(binding.root)
    }

    /**
     * The adapter starts empty, and the first setData that has data is the one that fills it.
     */
    private val adapter = InfinityViewPagerAdapter(fragment)

    override fun onShow() {
        binding.run {
            bannerView.stopRolling()
            bannerView.clearAdapter()
        }
    }

    override fun onHide() {
        binding.run {
            bannerView.stopRolling()
        }
    }

    override fun onRefresh() {
        binding.run {
            bannerView.startRolling()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rolling resumes only when data has already been loaded, at the position from sectionInfo
        // or at 0.
        if (adapter.count > 0) {
            binding.run {
                bannerView.run {
                    setCurrentPosition(sectionInfo?.position ?: 0)
                    startRolling()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.run {
            bannerView.stopRolling()
        }
    }

    var items: ArrayList<*>? = null

    override fun setData(data: BannerListData) {
        super.setData(data)
        // Only the first call that fills the adapter sets up the pager; later calls update only
        // the superclass.
        if (adapter.count <= 0) {
            // A value that is not an ArrayList leaves items null, and the code below then falls
            // back to the adapter's existing dataList.
            items = (data.value ?: return) as? ArrayList<*>

            // An empty list returns before any pager setup.
            if (items?.isEmpty() == true) return

            adapter.run {
                setDataList(items ?: dataList)
                val delegate = LineBannerPageFactory(this@ListSection)
                // A single banner sets the adapter's max count to 1.
                if (items?.size == 1) {
                    this.setMaxCount(1)
                }
                setInfinityDelegate(delegate)
            }

            binding.run {
                bannerPager.run {
                    offscreenPageLimit = 3
                }

                val margin =
                    if (Common.isTablet(context)) {
                        val itemCount = (items?.size ?: 0)

                        // With two or more items on a tablet, the margin is half the screen width
                        // in dp plus 8dp; for example, 1280px at density 2 gives 320 + 8 =
                        // 328.
                        if (itemCount > 1) {
                            DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels.toFloat() / 2) + 8f
                        } else {
                            // A tablet with one item uses the same 28 margin as a phone.
                            28f
                        }
                    } else {
                        28f
                    }

                bannerView.run {
                    setViewPager(bannerPager, true)
                        .setActivity(baseActivity ?: FragmentActivity())
                        .setPageMargin(margin)
                        .setAdapter(this@ListSection.adapter)
                    // Setup always ends on the first page.
                    setCurrentPosition(0)
                }
            }
        }
    }

    /**
     * The argument goes straight to setBackgroundColor, so it must be a color value, not a color
     * resource id.
     */
    @SuppressLint("ResourceAsColor")
    fun setupBackgroundColor(color: Int) {
        binding.run {
            root.setBackgroundColor(color)
        }
    }
}
