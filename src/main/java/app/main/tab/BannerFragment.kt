/*
 * Shows one tab's banners in a grid with a span count of 2. onViewCreated builds the adapter with
 * a click handler and requests banners for tabType, using an aspect ratio that matches the cards.
 * It then observes the view model's bannerList and hands each list to a handler that fills the
 * adapter. The adapter must exist before data arrives, because the fill step skips a null adapter.
 */
package app.main.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerListBinding7
import app.navigation.BaseFragment
import banner.BannerRequestCallback
import banner.BannerViewModel
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerFragment(val tabType: MainTabType) : BaseFragment() {
    private var _binding: RecyclerListBinding7? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and it throws outside that
     * window.
     */
    private val binding get() = _binding!!

    private val viewModel: BannerViewModel by viewModels()
    var adapter: BannerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = RecyclerListBinding7.inflate(inflater, null, false)
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view while it lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // 어뎁터 설정
        adapter = BannerAdapter(requireContext(), tabType, BannerActionHandler(this@BannerFragment, 1))
        // 그리드 레이아웃
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@BannerFragment.context, 2).also {
                // On phones, each banner takes both spans, giving one column. On tablets, each
                // takes one span, giving two columns.
                it.spanSizeLookup = SpanCountLookup(this@BannerFragment, 0)
            }
            setHasFixedSize(true)
            adapter = this@BannerFragment.adapter
        }

        // 데이터를 불러옵니다.
        APIMainBanner.Request().also {
            it.type = tabType
            // This must match the ratios BannerAdapter sets on its cards.
            it.dimension = when (tabType) {
                MainTabType.RECOMMEND -> "8:9"
                else -> "4:3"
            }
        }.send(viewModel, BannerRequestCallback(viewModel))

        // 데이터를 설정합니다.
        val onBannerData = BannerActionHandler(this, 0)
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.bannerList.observe(viewLifecycleOwner) { onBannerData(it) }
    }

    override fun initViews() {
    }
}
