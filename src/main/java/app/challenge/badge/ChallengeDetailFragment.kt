/*
 * Shows the user's challenges in a vertical list and the selected challenge's badges in a
 * ViewPager2 under a toolbar, and both are fed from ChallengeViewModel LiveData. The periodic
 * request is sent once each time the view is created, while the challenge list is requested on
 * every resume after the old rows are cleared. The challenge adapter's badgeCont callback moves
 * the pager to the position it is given. The binding is set in onCreateView and read with !!
 * afterwards, so the other callbacks depend on running after it.
 */
package app.challenge.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BaseFragment
import app.databinding.ViewPagerToolbarBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengePeriodic
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallenges
import viewmodel.ChallengePeriodicCallback
import viewmodel.ChallengeViewModel
import viewmodel.ChallengesCallback

class ChallengeDetailFragment: BaseFragment() {
    var binding: ViewPagerToolbarBinding? = null
    private var viewPager: ViewPager2? = null
    /**
     * These are lazy, so each adapter is built on first use in onViewCreated, and the badge
     * adapter passes this fragment into BadgeCont.
     */
    val challengeAdapter: Lazy<ChallengeAdapter> = lazy { ChallengeAdapter() }
    private val badgeAdapter: Lazy<BadgeAdapter2> = lazy { BadgeAdapter2(BadgeCont(this)) }
    val viewModel by viewModels<ChallengeViewModel>()

    override fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, container, false)
        val view = binding!!.root
        super.setupView(inflater, view)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Old rows are emptied here and are filled again only when the viewModel.challenges
        // observer runs.
        challengeAdapter.value.items = arrayListOf()
        // row size: 5 on tablets, 3 otherwise
        val viewSize = if (Common.isTablet(requireContext())) 5 else 3
        APIChallenges.Request().send(viewModel, "", ChallengesCallback(viewSize, viewModel))
        binding!!.list.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            lifecycleOwner = viewLifecycleOwner

            toolbar.run {
                setContentInsetsAbsolute(0, 0)
                setPadding(0, 0, 0, 0)
            }
        }

        binding!!.list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = challengeAdapter.value.apply {
                badgeCont = { position ->
                    viewPager?.currentItem = position
                }
            }
        }

        viewPager = binding!!.viewPager
        // On phones neighbouring pages are shifted by 80dp. On a tablet the shift is the screen
        // width in dp minus 320, so a screen 1000dp wide gives 680dp.
        var pageTransformData = 80f
        val isTablet = Common.isTablet(requireContext()) // 태블릿 여부 확인
        if (isTablet){
            pageTransformData = DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels.toFloat()).toFloat()-320f
        }
        // A page at position 1 moves left by the full shift and one at -1 moves right by it, which
        // pulls the side pages toward the centre. With clipChildren and clipToPadding off, they
        // can draw outside the pager's bounds.
        viewPager?.setPageTransformer { page, position ->
            page.translationX = -DPIUtil.shared.dp2px(pageTransformData) * position
        }
        viewPager?.apply {
            adapter = badgeAdapter.value
            offscreenPageLimit = 3
            clipToPadding = false
            clipChildren = false
        }

        viewModel.challenges.observe(viewLifecycleOwner) { userChallenges ->
            challengeAdapter.value.items = ArrayList(userChallenges)
            challengeAdapter.value.notifyDataSetChanged()
        }

        viewModel.selectedChallenge.observe(viewLifecycleOwner) { badges ->
            badgeAdapter.value.submitList(badges)
        }

        APIChallengePeriodic.Request().send(viewModel, ChallengePeriodicCallback(viewModel))
    }

    companion object {
        @JvmStatic
        fun logBadgeClick(challengeId: Long, challengeName: String) {
            TrackingLogic.logAnalyticsLogEvent(
                "Detail_challenge_badge_click",
                mapOf("challenge_id" to challengeId, "challenge_name" to challengeName)
            )
        }
    }
}
