/*
 * Runs a three-page image tutorial in a ViewPager2 and, on leaving, stores a deep-link URI in
 * Common before sending the user home. View setup fills the page list, attaches the adapter, and
 * registers a scroll callback. On every scroll frame that callback calls three helpers, which
 * cross-fade the content-type layouts, the tab indicator and the last-page controls from the
 * current page and offset. Phones and tablets differ only in indicator handling and the membership
 * card's constraints.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.tutorial

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.R
import app.databinding.CurationTabBinding as FragmentTutorialBinding

class TutorialFragment : WelaaaBaseFragment() {

	/**
	 * Page fragments handed to the adapter; refilled on each view creation and emptied in
	 * onDestroyView, so pages do not pile up when the view is recreated.
	 */
	private val fragmentList = ArrayList<Fragment>()

	override fun setContent() {

	}

	private var _binding: FragmentTutorialBinding? = null
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentTutorialBinding.inflate(inflater)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
		// Without this clear, the next setupFragmentList would append a second set of three pages.
		fragmentList.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.lifecycleOwner = viewLifecycleOwner
		binding.host = this
		binding.layoutHeader.setPadding(
			binding.layoutHeader.paddingLeft,
			binding.layoutHeader.paddingTop + getStatusBarHeight(),
			binding.layoutHeader.paddingRight,
			binding.layoutHeader.paddingBottom
		)
		// The list must be filled before setupViewPager hands it to the adapter.
		setupBindMembershipButton()
		setupFragmentList()
		setupViewPager()
	}

	override fun popFragment() {
		CommonLogic.moveHome(requireActivity())
	}

	/**
	 * Both exits store a deep link before going home; with no curation id the URI ends at the
	 * trailing slash.
	 */
	fun onClose() {
		Common.deepLinkUri = Uri.parse(
			"welaaa://main_curation/" + (Common.mainTitleData?.top_100_curation_id ?: "")
		)
		popFragment()
	}

	fun onMembership() {
		Common.deepLinkUri = Uri.parse("welaaa://membership")
		popFragment()
	}

	/**
	 * Position is the page at the left edge and positionOffset runs from 0 toward 1 on the way to
	 * the next page, so halfway from page 1 to page 2 the controls have alpha 0.5; they stay
	 * disabled until page 2 is settled.
	 */
	private fun bindButton(position: Int, positionOffset: Float) = when (position) {
		0 -> {
			binding.lastPageButton.alpha = 0f
			binding.lastPageButton.isEnabled = false
			binding.cardView.alpha = 0f
			binding.cardView.isEnabled = false
		}

		1 -> {
			binding.cardView.alpha = positionOffset
			binding.cardView.isEnabled = false
			binding.lastPageButton.alpha = positionOffset
			binding.lastPageButton.isEnabled = false
		}

		2 -> {
			binding.cardView.isEnabled = true
			binding.lastPageButton.isEnabled = true
			binding.cardView.alpha = 1f
			binding.lastPageButton.alpha = 1f
		}

		else -> {}
	}

	/**
	 * The first layout fades out as the second fades in across pages 0 to 1, then the second fades
	 * out across 1 to 2; offset 0.25 on page 0 gives first 0.75 and second 0.25.
	 */
	private fun bindContentType(position: Int, positionOffset: Float) {
		when (position) {
			0 -> {
				binding.layoutContentTypeSecond.alpha = positionOffset
				binding.layoutContentTypeFirst.alpha = 1 - positionOffset
			}

			1 -> {
				binding.layoutContentTypeSecond.alpha = 1 - positionOffset
				binding.layoutContentTypeFirst.alpha = 0f
			}

			2 -> {
				binding.layoutContentTypeSecond.alpha = 0f
				binding.layoutContentTypeFirst.alpha = 0f
			}

			else -> {}
		}
	}

	/**
	 * On phones the indicator fades out between pages 1 and 2 and is removed from layout on page
	 * 2; on tablets it stays fully shown.
	 */
	private fun bindIndicator(position: Int, positionOffset: Float) {
		when (position) {
			0 -> {
				binding.tabLayout.alpha = 1f
				binding.tabLayout.visibility = View.VISIBLE
			}

			1 -> {
				binding.tabLayout.visibility = View.VISIBLE
				if (!(Common.isTablet(context ?: requireContext()))) {
					binding.tabLayout.alpha = 1 - positionOffset
				} else {
					binding.tabLayout.alpha = 1f
				}
			}

			2 -> {
				if (!(Common.isTablet(context ?: requireContext()))) {
					binding.tabLayout.visibility = View.GONE
					binding.tabLayout.alpha = 0f
				} else {
					binding.tabLayout.visibility = View.VISIBLE
					binding.tabLayout.alpha = 1f
				}

			}

			else -> {}
		}
	}

	private fun setupBindMembershipButton() {
		when (Common.isTablet(context ?: requireContext())) {

			true -> {
				// Setting endToEnd to -1, ConstraintLayout's UNSET value, drops the card's end
				// constraint on tablets; phones keep the inflated layout.
				val layoutParams = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
				layoutParams.endToEnd = -1
				binding.cardView.layoutParams = layoutParams
			}

			false -> Unit
		}
	}

	private fun setupFragmentList() {
		fragmentList.add(TutorialImageFragment(R.drawable.tutorial_image_1))
		fragmentList.add(TutorialImageFragment(R.drawable.tutorial_image_2))
		fragmentList.add(TutorialImageFragment(R.drawable.tutorial_image_3))
	}

	private fun setupViewPager() {
		// The pager does not save its state, so a recreated view starts from the newly built page
		// list.
		binding.pager.isSaveEnabled = false
		binding.pager.adapter = ViewPagerAdapter(this, fragmentList)
		binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
		binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels)
				bindContentType(position, positionOffset)
				bindIndicator(position, positionOffset)
				bindButton(position, positionOffset)
			}
		})

		// A tab is created for each page, but the empty configure callback gives it no text or
		// icon.
		TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
	}

	override fun onBackPressed(): Boolean {
		Common.deepLinkUri = Uri.parse(
			"welaaa://main_curation/" + (Common.mainTitleData?.top_100_curation_id ?: "")
		)
		CommonLogic.moveHome(requireActivity())
		return false
	}
}
