/*
 * Shows the main screen's auto-rolling banner carousel and keeps its rolling tied to the view's
 * window and lifecycle events. The constructor sizes the view and creates an empty
 * InfinityViewPagerAdapter. setData fills that adapter once, wires the page counter and the view
 * pager into rollingView, and sets up the all-banners button. The page listener stores the current
 * page in sectionInfo.scrollPosition, and onAttachedToWindow reads it back so the carousel resumes
 * where it was. Rolling stops on detach, pause and clear, and restarts on resume.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.BannerPagerBinding3 as RollingBannerBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.fragment.banner.TotalBannerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.RollingBannerPagerFragment
import kr.co.quasanex.youngkangapp.R
/**
 * Needs a fragment that is already attached, because init calls requireActivity() on it.
 */
class RollingBannerView(context: Context, contentType: Common.ContentType?, fragment: Fragment) :
	MainTypeBaseView(context, mainType = MainType.TYPE_ROLLING_BANNER, contentType = contentType) {
	val binding = RollingBannerBinding.inflate(LayoutInflater.from(context))
	var bannerList = ArrayList<APIMainBanner.BannerData>()
	private var adapter: InfinityViewPagerAdapter? = null
	var baseActivity: FragmentActivity? = null

	init {
		baseActivity = fragment.requireActivity()

		// The height is fixed here. On a phone it is 75% of the screen width, so a 1080 px wide
		// screen gives 810 px. On a tablet it is 75% of a 320 dp card plus 16 dp and 21 dp.
		val height = when (Common.isTablet(context)) {
			true -> {
				DPIUtil.shared.dp2px(320f) * 0.75f + DPIUtil.shared.dp2px(16f) + DPIUtil.shared.dp2px(21f) // 타블릿일 경우 사이즈//
			}
			false -> {
				DPIUtil.shared.widthPixels * 0.75f
			}
		}

		this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height.toInt())
		binding.container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		addView(binding.container)

		// 어댑터 생성//
		adapter = InfinityViewPagerAdapter(fragment)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Only restores and starts rolling when setData has filled the adapter, so an empty
		// carousel is never started.
		if ((adapter?.count ?: 0) > 0) {
			binding.rollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
			binding.rollingView.startRolling()
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		binding.rollingView.stopRolling()
	}

	override fun onResume() {
		super.onResume()
		binding.rollingView.startRolling()
	}

	override fun onPause() {
		super.onPause()
		binding.rollingView.stopRolling()
	}

	/**
	 * Rolling is stopped before the adapter is cleared, so no pending page change runs against an
	 * empty pager.
	 */
	override fun onClear() {
		binding.rollingView.stopRolling()
		binding.rollingView.clearAdapter()
		super.onClear()
	}

	override fun setData(data: SectionInfo) {
		super.setData(data)


		// Fills the adapter only while it is empty. A later setData call still updates sectionInfo
		// through super but leaves the existing pages alone.
		if ((adapter?.count ?: 0) <= 0) {
			if (data.sectionData != null) {
				bannerList = data.sectionData as ArrayList<APIMainBanner.BannerData>
				if (bannerList.isNotEmpty()) {
					// With one banner, both counters are set to "1" here rather than by the page
					// listener.
					if (bannerList.size == 1) {
						binding.textViewCurrentPage.text = bannerList.size.toString()
						binding.textViewTotalCount.text = bannerList.size.toString()
					}

					binding.rollingView.timerCancel()
					binding.rollingView.setListener(object : Delegate.Action1<Int> {
						// The position is zero-based, so page 0 shows "1". It is saved so
						// onAttachedToWindow can restore it.
						override fun run(position: Int) {
							// 1 ~ N 까지의 배너 넘버링//
							binding.textViewCurrentPage.text = "${(position + 1)}"
							binding.textViewTotalCount.text = bannerList.size.toString()
							sectionInfo?.scrollPosition = position
						}
					})
					adapter?.let { adapter ->
						// 데이터 업데이트//
						adapter.setDataList(bannerList)
						// 인피니티 뷰페이저 설정//
						val infinityAdapterDelegate = object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
							// The position indexes bannerList directly, so it must lie in 0 until
							// bannerList.size.
							override fun createFragment(position: Int): Fragment {
								val fragment = RollingBannerPagerFragment(context)
								fragment.data = bannerList[position]

								fragment.message = "${fragment.data?.title}, ${AccessibilityHelper.getViewPagerItemPage(bannerList.size, position)}"

								return fragment
							}
						}
						// For a single banner, maxCount is set to 1 instead of being left at the
						// adapter's default.
						if (bannerList.size == 1) {
							adapter.maxCount = 1
						}
						adapter.setInfinityDelegate(infinityAdapterDelegate)
					}

					binding.viewPager.offscreenPageLimit = when {
						Common.isTablet(context) -> 5
						else -> 3
					}
					binding.rollingView.setViewPager(binding.viewPager, true).setActivity(baseActivity ?: FragmentActivity()).setPageMargin( // 타블릿일 경우 사이즈//
							when (Common.isTablet(context)) {
								true -> {
									// The tablet margin is twice the side gap left by a 320 dp
									// card, minus 8 dp, converted back to dp. For example, with
									// width 1600 px and 320 dp equal to 640 px, the gap is 480 px,
									// giving 944 px.
									val marginValue = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(320f)) / 2f
									DPIUtil.shared.px2dp(marginValue + marginValue - DPIUtil.shared.dp2px(8f))
								}
								false -> {
									28f
								}
							}
					).setAdapter(adapter)

					binding.imageViewAllBanner.setOnClickListener {
						// 전체 배너 화면
						val type : Common.MainTabType = when (contentType) {
							Common.ContentType.eBook -> {
								Common.MainTabType.EBOOK
							}

							Common.ContentType.webNovel -> {
								Common.MainTabType.WEBNOVEL
							}

							Common.ContentType.audiobook -> {
								Common.MainTabType.AUDIOBOOK
							}

							Common.ContentType.klass -> {
								Common.MainTabType.KLASS
							}

							null -> {
								Common.MainTabType.RECOMMEND
							}
						}

						fragment?.pushFragment(TotalBannerFragment(type))

						// Logs the click together with the tab the banner list was opened for.
						TrackingLogic.logAnalyticsLogEvent(
								"Main_top_banner_all_click",
								mapOf("tab_type" to type.event())
						)
					}

					binding.rollingView.setCurrentPosition(0)

					AccessibilityHelper.initAccessibilityTypeButton(binding.imageViewAllBanner, context.getString(R.string.accessibility_all_banner))
				}
			}
		}
	}
}
