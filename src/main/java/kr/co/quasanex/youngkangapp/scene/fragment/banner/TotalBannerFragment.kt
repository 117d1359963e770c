/*
 * Shows all banners for one main tab in a grid. When the view is created, the fragment builds the
 * adapter and grid, asks the view model to load banners for the tab, and then pushes each list the
 * view model emits into the adapter. A tapped banner is first logged as an analytics event and
 * then handed to the host activity as a deep link. The binding exists only between onCreateView
 * and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListContentBinding as FragmentTotalBannerBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.banner.TotalBannerViewModel

/**
 * 배너 전체보기
 */
class TotalBannerFragment(private val tabType: Common.MainTabType) : WelaaaBaseFragment() {
    private var _binding: FragmentTotalBannerBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, because _binding is
     * null outside that window.
     */
    private val binding get() = _binding!!
    private var totalAdapter: TotalBannerAdapter? = null

    private val viewModel: TotalBannerViewModel by viewModels()

    override fun setContent() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTotalBannerBinding.inflate(inflater)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // setupRecyclerView has to run before initObserve so that totalAdapter exists when a list
        // arrives. Otherwise the null-safe setItems call would silently drop that list.
        setupRecyclerView()
        initLoad()
        initObserve()
    }

    /**
     * 로드
     */
    private fun initLoad(){
        viewModel.loadBanners(tabType)
    }

    /**
     * 옵저버
     */
    private fun initObserve(){
        // Each emission replaces the adapter's whole list, and observing with viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            totalAdapter?.setItems(banners)
        }
    }
    /**
     * 딥링크 이동
     */
    private fun onDeepLink(banner: APIMainBanner.BannerData){
        (requireActivity() as? WelaaaBaseActivity)?.parseDeepLink(banner.action_type ?: "", banner.action_param ?: "")
    }

    /**
     * 이벤트 전송
     */
    private fun sendEvent(banner: APIMainBanner.BannerData){
        // Only an action_type of "membership" gets the membership event name. Any other value,
        // null included, uses the generic name.
        val eventName = if(banner.action_type != "membership") "Main_top_banner_all_list_click" else "Main_top_banner_membership_all_list_click"
        TrackingLogic.logAnalyticsLogEvent(eventName, mapOf("id" to banner.id, "title" to banner.title, "tap_type" to tabType.event()))
    }

    /**
     * 어댑터 설정
     */
    private fun setupRecyclerView() {
        totalAdapter = TotalBannerAdapter(context ?: requireContext(), tabType) { item ->
            sendEvent(item)     // 이벤트 보냄
            onDeepLink(item)    // 딥링크 이동
        }

        // The grid has two spans. On tablets each item takes one span, giving two banners per row;
        // on phones each item takes both spans, giving one banner per row.
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        Common.isTablet(requireContext()) -> 1
                        else -> 2
                    }
                }
            }
        }
        binding.recyclerViewBanner.run {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = this@TotalBannerFragment.totalAdapter
        }

    }
}
