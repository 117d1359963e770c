/*
 * Shows a grid of themes under a row of category tabs, with one full-width header row above the
 * grid. Tabs are built from the Common.FindCategoryTab entries. Selecting a tab asks the view
 * model to load themes for that category's mainTabType. The observed theme list goes into the grid
 * adapter, which sits after the header adapter in a ConcatAdapter. Tapping a theme pushes a
 * CurationFragment and logs an analytics event. In onViewCreated the tabs, list and observer are
 * set up first, and only then is the initial load requested.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import app.databinding.RecyclerTabBinding as FragmentFindBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.curation.CurationFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.find.FindViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * 둘러보기(Find) 화면 - 그리드 테마 목록 + 카테고리 탭
 */
class FindFragment: WelaaaBaseFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentFindBinding? = null
    private val binding get() = _binding!!

    private val viewModel: FindViewModel by viewModels()

    /**
     * Always reports one item, and its itemCount drives both the span lookup and the spacing
     * decoration.
     */
    private val headerAdapter = FindHeaderAdapter()
    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so each new view gets a fresh
     * adapter.
     */
    private var gridAdapter: FindGridAdapter? = null

    override fun setContent() {}

    /**
     * Find Fragment 생성
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        _binding = FragmentFindBinding.inflate(inflater, container, false)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    /**
     * Find Fragment 소멸
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while binding is still readable; after _binding is cleared
        // below, binding would throw.
        binding.list.adapter = null
        gridAdapter = null
        _binding = null
    }

    /**
     * View 생성
     * EX: DataBinding, Tab, RecyclerView, Observe
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data binding observation to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setupTabs()
        setupRecyclerView()
        // The observer submits through gridAdapter?. and would silently skip results if
        // setupRecyclerView had not already created the adapter.
        initObserve()

        //초기 데이터 로드
        viewModel.loadThemes(Common.FindCategoryTab.ALL.mainTabType)
    }

    private fun applyTabTypeface(tv: TextView, selected: Boolean) {
        val tab = if (selected) R.font.selected else R.font.unselected
        tv.typeface = ResourcesCompat.getFont(requireContext(), tab)
    }

    /**
     * EX:[상단 카테고리 탭]
     */
    private fun setupTabs() {
        val inflater = LayoutInflater.from(requireContext())
        binding.tabs.let { tl ->
            Common.FindCategoryTab.entries.forEachIndexed { index, category ->
                val tabView = inflater.inflate(R.layout.itemFindTab, tl, false) as TextView
                tabView.text = category.getTitle(requireContext())
                // Index 0 starts with the selected font because TabLayout selects the first tab
                // added.
                applyTabTypeface(tabView, index == 0)

                // The tag carries the category enum, which onTabSelected reads back.
                tl.addTab(tl.newTab().setCustomView(tabView).setTag(category))
            }
            // The listener is attached after the tabs are added, so selecting the first tab does
            // not trigger a load; the initial load is made in onViewCreated instead.
            tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TextView)?.let { applyTabTypeface(it,true) }
                    // Falls back to ALL when the tag is missing or is not a category.
                    val category = tab?.tag as? Common.FindCategoryTab ?: Common.FindCategoryTab.ALL
                    viewModel.loadThemes(category.mainTabType, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TextView)?.let { applyTabTypeface(it,false) }
                }

                // Tapping the current tab again does not reload.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * 테마 클릭 시 큐레이션 화면 이동 및 이벤트 로깅
     */
    fun onThemeClick(theme: Theme) {
        // When id is null, nothing happens: there is no navigation and no log.
        theme.id?.toInt()?.let { contentsIdx ->
            val curationFragment = CurationFragment(
                contentsIdx,
                theme.code,
                Common.CurationEntryPointType.THEME,
            )
            pushFragment(curationFragment)

            val parameters = mapOf("thema_id" to theme.id, "thema_title" to theme.title)
            TrackingLogic.logAnalyticsLogEvent("Discovery_detail_thema_click", parameters)
        }
    }

    /**
     * EX:[RecyclerView] 설정 (헤더 + 그리드)
     * - Tablet: 4컬럼 그리드, Mobile: 2컬럼 그리드
     * - 헤더는 전체 폭 차지
     */
    private fun setupRecyclerView() {
        gridAdapter = FindGridAdapter(::onThemeClick)

        val spanCount = if(Common.isTablet(requireContext())) {
            4
        }else{
            2
        }
        // The same pixel value serves as horizontal gutter and vertical row gap in the decoration.
        val spacingTop = DPIUtil.shared.dp2px(8f).toInt()

        val gridLayoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With the single header, position 0 spans every column and every theme takes one
                // column.
                override fun getSpanSize(position: Int): Int {
                    // 헤더(position 0)는 전체 폭(spanCount) 차지
                    return if(position < headerAdapter.itemCount) spanCount else 1
                }
            }
        }

        binding.list.let { rv ->
            rv.layoutManager = gridLayoutManager

            // The header comes first, so theme positions in the list are offset by the header's
            // item count.
            val concatAdapter = ConcatAdapter(headerAdapter, gridAdapter!!)
            rv.adapter = concatAdapter

            // 항목 변경 애니메이션 비활성화
            rv.itemAnimator = null

            // The header count is passed once as a value. For example, with spacing 24 and 2
            // columns, column 0 gets left 0 and right 12, and column 1 gets left 12 and right 0;
            // rows after the first also get top 24.
            rv.addItemDecoration(GridSpacingItemDecoration(spanCount, spacingTop, headerAdapter.itemCount))
        }
    }

    private fun initObserve() {
        // 테마 리스트 구독
        viewModel.themes.observe(viewLifecycleOwner) { themes ->
            gridAdapter?.submitList(themes.items ?: emptyList()) {
                // Runs after the diff is committed, so a newly loaded category starts at the top.
                binding.list.scrollToPosition(0)
            }
        }
    }
}
