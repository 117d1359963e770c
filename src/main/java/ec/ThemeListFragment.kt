package ec

import androidx.core.content.res.ResourcesCompat
import app.databinding.RecyclerTabsBindingBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import bd.ThemeResponseCallback
import bd.ThemeViewModel
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.FindCategoryTab
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import app.navigation.BaseFragment
import app.curation.CurationFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

/**
 * 테마 목록 Fragment
 * 
 * 테마 목록을 표시하는 Fragment입니다.
 * 
 * 주요 기능:
 * - 탭 레이아웃을 통한 카테고리별 테마 필터링
 * - ConcatAdapter를 통한 헤더와 아이템 조합
 * - GridLayoutManager를 통한 그리드 레이아웃
 * - 타블릿 환경 지원 (4열 그리드)
 * 
 * 레이아웃 구조:
 * - 탭 레이아웃 (카테고리 선택)
 * - 테마 목록 (RecyclerView, 헤더 포함)
 * 
 * 데이터 로딩:
 * - ViewModel에서 테마 목록 데이터 관리
 * - 카테고리 변경 시 APIMainTheme 호출
 * - ThemeResponseCallback을 통한 응답 처리
 */
class ThemeListFragment : BaseFragment() {

    private var binding : RecyclerTabsBindingBase? = null
    var themeAdapter: ThemeAdapter? = null // 테마 어댑터
    private val headerAdapter = HeaderAdapter()      // 헤더 어댑터
    internal val viewModel by viewModels<ThemeViewModel>()

    override fun initViews() {}

    fun setTabTextStyle(textView : TextView, isSelected : Boolean) {
        val typeface = if (isSelected) ResourcesCompat.getFont(requireContext(), R.font.galmuri14_bold) else ResourcesCompat.getFont(requireContext(), R.font.galmuri11)
        textView.typeface = typeface
    }

    /**
     * 레이아웃 인플레이션 메서드
     * 
     * RecyclerTabsBindingBase 바인딩을 사용하여 탭 레이아웃과 RecyclerView를 조합한
     * 레이아웃을 인플레이션합니다. 탭은 카테고리별 테마 필터링에 사용됩니다.
     * 
     * @param inflater LayoutInflater 인스턴스
     * @param container 부모 ViewGroup
     * @param savedInstanceState 저장된 인스턴스 상태 (Bundle)
     * @return 인플레이션된 뷰 (binding.root)
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerTabsBindingBase.inflate(inflater, container, false)
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    /**
     * 뷰 파괴 처리
     * 
     * RecyclerView 어댑터를 null로 설정하고 바인딩을 해제합니다.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView lets go of
        // the adapters. themeAdapter is rebuilt in the next onViewCreated.
        binding!!.list.adapter = null // RecyclerView 어댑터 해제
        themeAdapter = null
        binding = null
    }

    /**
     * 뷰 생성 완료 처리
     * 
     * 탭 레이아웃을 구성하고 RecyclerView 어댑터를 초기화하며 ViewModel을 설정합니다.
     * 탭 레이아웃에 카테고리 항목을 추가하고
     * 각 항목의 스타일을 설정합니다.
     * 
     * @param view 생성된 뷰
     * @param savedInstanceState 저장된 인스턴스 상태 (Bundle)
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 바인딩에 LifecycleOwner 설정
        binding!!.lifecycleOwner = viewLifecycleOwner

        val inflater = LayoutInflater.from(requireContext())
        binding!!.tabs.run {
            for ((index, category) in FindCategoryTab.entries.withIndex()) {
                val tabText = (inflater.inflate(
                    R.layout.item_title_chip_tab,
                    this,
                    false) as TextView).apply {
                    text = category.getTitle(requireContext())
                }
                // Only the first tab starts in the bold style, matching the tab that TabLayout
                // selects first when tabs are added.
                setTabTextStyle(tabText, index == 0)
                newTab().apply {
                    customView = tabText
                    tag = category
                }.let { addTab(it) }
            }
            // The listener is added only after all tabs exist, so adding the tabs sends no
            // request. The first load is sent explicitly at the end of this method.
            addOnTabSelectedListener(CategoryTabListener(this@ThemeListFragment))
        }

        // 테마 어댑터 초기화
        themeAdapter = ThemeAdapter(::onThemeClick)

        // 타블릿 환경에 따른 그리드 레이아웃 설정
        // 타블릿: 4열, 스마트폰: 2열
        val spanCount = if (Common.isTablet(requireContext())) 4 else 2
        val itemSpacing = DPIUtil.shared.dp2px(8f).toInt() // 아이템 간 간격
        
        binding!!.list.run {
            // spanCount is fixed when the view is created, so a change in tablet state applies
            // only when the view is recreated.
            layoutManager = GridLayoutManager(this@ThemeListFragment.context, spanCount).apply {
                // 헤더는 한 줄 전체를 차지
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Positions below the header count take the whole row. With spanCount 4 and
                    // one header, position 0 spans 4 and every theme spans 1.
                    override fun getSpanSize(position: Int): Int =
                        if (position < headerAdapter.itemCount) spanCount else 1
                }
            }
            // ConcatAdapter: 헤더와 아이템 어댑터를 조합
            adapter = ConcatAdapter(headerAdapter, themeAdapter!!)
            itemAnimator = null // 애니메이션 비활성화
            // The decoration assumes exactly one header before the themes, which matches
            // HeaderAdapter's fixed count of 1.
            addItemDecoration(GridSpacingDecoration(spanCount, itemSpacing)) // 그리드 간격 추가
        }

        // The observer follows the view lifecycle, so it stops at onDestroyView. The view model
        // outlives the view, so the themes it holds are shown again when the view is recreated.
        viewModel.also { vm ->
            vm.themes.observe(viewLifecycleOwner) { themeAdapter?.submitList(it) }

            // The initial load uses ALL and no transparent progress, while later tab switches show
            // the progress.
            APIMainTheme.Request().apply {
                type = FindCategoryTab.ALL.mainTabType // 기본 카테고리: 전체
            }.send(vm, ThemeResponseCallback(vm), showLoading = false)
        }
    }

    /** Back to the first row once a new tab's themes are in (ResultLambda kind 17); nothing without a view. */
    fun scrollToTop() {
        binding?.list?.scrollToPosition(0)
    }

    /** Opens the theme's curation and logs the click; a theme without an id is ignored. */
    fun onThemeClick(theme: Theme) {
        theme.id?.toInt()?.let { contentsIdx ->
            pushFragment(CurationFragment(contentsIdx, theme.code, Common.CurationEntryPointType.THEME))
            TrackingLogic.logAnalyticsLogEvent("Discovery_detail_thema_click", mapOf("thema_id" to theme.id, "thema_title" to theme.title))
        }
    }
}
