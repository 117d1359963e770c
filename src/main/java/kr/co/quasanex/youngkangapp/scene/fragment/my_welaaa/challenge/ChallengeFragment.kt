/*
 * Shows the challenge screen. A horizontal ViewPager2 header lists in-progress badges, and a
 * vertical list below it shows badge categories; ChallengeListViewModel LiveData feeds both.
 * onViewCreated attaches the two adapters, registers the observers and then requests in-progress
 * challenges. onResume clears the list and requests its first page again. Tapping a badge in
 * either adapter logs an analytics event and opens ChallengeDetailFragment for that badge's id.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.databinding.ViewPagerScreenBinding as FragmentChallengeBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.ChallengeListViewModel

class ChallengeFragment : WelaaaBaseFragment() {

	override fun setContent() {}

	//binding
	private var _binding: FragmentChallengeBinding? = null

	/**
	 * Throws if read before onCreateView assigns _binding, so every helper below must run after
	 * it.
	 */
	private val binding get() = _binding!!

	/**
	 * Runs block with the binding as receiver, so views can be named directly inside it.
	 */
	private fun bind(block: FragmentChallengeBinding.() -> Unit) {
		block(binding)
	}

	private var viewPager: ViewPager2? = null

	/**
	 * Created once on first access, so bindRecyclerView and onResume work on the same instance.
	 */
	private val adapter by lazy {
		ChallengeBadgeCategoryAdapter { id, name ->
			eventDetailChallengeBadgeClick(id, name)
			noAnimationFragment(ChallengeDetailFragment(id))
		}
	}

	private val headerAdapter by lazy {
		ChallengeHeaderAdapter { id, name ->
			eventDetailChallengeBadgeClick(id, name)
			noAnimationFragment(ChallengeDetailFragment(id))
		}
	}

	//뷰모델 연결
	private val vm: ChallengeListViewModel by viewModels()

	//바인딩 뷰페이저
	private fun bindHeaderViewPager() {
		viewPager = binding.viewPager
		viewPager?.run {

			// 태블릿에서는 화면 너비에서 320dp를 뺀 만큼 페이지를 당긴다
			val sumSpace = if (Common.isTablet(requireContext())) 320f else 80f
			// On phones setSpace stays 80dp. On tablets it is the screen width in dp minus 320, so
			// a 1280dp-wide screen gives 960dp.
			val setSpace = if (Common.isTablet(requireContext())) DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels.toFloat()) - sumSpace else sumSpace

			// The float is the page's position relative to the current page (0 for current, 1 for
			// next). With setSpace 80dp, the next page shifts left by dp2px(80) pixels and the one
			// after it by twice that.
			setPageTransformer { page, float ->
				page.translationX = float * (-DPIUtil.shared.dp2px(setSpace)).toInt()
			}
			adapter = headerAdapter
			// Keeping three pages alive on each side and turning off clipping lets the pulled-in
			// neighbours draw outside their own bounds.
			offscreenPageLimit = 3
			clipToPadding = false
			clipChildren = false
		}
	}

	//바인딩 리사이클러뷰
	private fun bindRecyclerView() {
		bind {
			recyclerView.run {
				layoutManager = LinearLayoutManager(context)
				adapter = this@ChallengeFragment.adapter.apply {

					// The paging callback passes a non-empty value as getChallenges' second
					// argument, which onResume sends as null for the first page. A null or empty
					// value requests nothing. Page size is 5 on tablets and 3 on phones.
					moreClosure = {
						if (!it.isNullOrEmpty()) vm.getChallenges(
							if (Common.isTablet(requireContext())) 5 else 3, it
						)
					}

				}
			}
		}
	}

	private fun eventDetailChallengeBadgeClick(id: Long, name: String) {
		TrackingLogic.logAnalyticsLogEvent(
			"Detail_challenge_badge_click", mapOf(
			"challenge_id" to id,
			"challenge_name" to name,
		)
		)
	}

	//초기데이터를 갱신
	private fun initLoad() {
		vm.getProgressChallenge()
	}

	//옵져빙
	private fun observe() {
		vm.progressChallenges.observe(viewLifecycleOwner) {
			bind {
				(it.items.isNullOrEmpty()).run {
					constraintLayoutHeader.visibility = if (this) View.GONE else View.VISIBLE
					toolbar.visibility = if (this) View.GONE else View.VISIBLE
					appBar.visibility = if (this) View.GONE else View.VISIBLE
				}

				pageTitle.text = it.title

				headerAdapter.submitList(it.items)
			}
		}

		vm.challenges.observe(viewLifecycleOwner) {
			adapter updateList it
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, container, false)
		super.setContentView(inflater, binding.root)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Resets the list and requests from the start on every resume, so returning from a detail
		// page reloads the categories.
		adapter.data = ArrayList()
		vm.getChallenges(if (Common.isTablet(requireContext())) 5 else 3, null)
		binding.recyclerView.removeAllViews()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bind {
			lifecycleOwner = viewLifecycleOwner
			toolbar.setContentInsetsAbsolute(0, 0)
			toolbar.setPadding(0, 0, 0, 0)
		}

		// Adapters are attached and observers registered before initLoad sends the first request.
		bindRecyclerView()
		bindHeaderViewPager()
		observe()
		initLoad()
	}

}
