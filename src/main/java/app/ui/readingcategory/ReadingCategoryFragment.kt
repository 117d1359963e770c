/*
 * Shows the contents a reader has read, grouped by reading category, for a chosen period: week,
 * month, year or cumulative. The screen has a bubble picker of categories and a horizontal list of
 * covers. onViewCreated wires the tabs and the list, then four LiveData observers on
 * ReadingCategoryViewModel: a category response, a page of contents, a selected category and the
 * built content models. Contents and category picks both feed createOrUpdateContentModels, and its
 * models end up in the adapter. periodType is shared state: tab selection changes it, and each
 * load passes it.
 */
package ui.readingcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout

import java.util.HashMap

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse

import app.navigation.FragmentStackActivity as AppHost
import app.navigation.BaseFragment
import ui.readingcategory.ReadingCategoryObserver
import contentlist.ReadingCategoryAdapter
import app.databinding.CoverItemBinding
import app.databinding.MainTabsBinding as MainTabBinding
import bubblepicker.BubblePickerView as CategoryPickerView
import app.dispatch3.ScrollVisibilityListener
import app.reading.ReadingCategoryViewModel
import app.search2.HomeSearchFragment as SearchFragment
import app.home2.MainTabFragment

/**
 * periodType is a var because the period tabs overwrite it, so later loads, labels and analytics
 * all use the latest picked period.
 */
class ReadingCategoryFragment(
    var periodType: PeriodType,
    val categoryCode: String?
) : BaseFragment() {

    private var _binding: MainTabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on the cleared backing field.
     */
    val binding get() = _binding!!

    val viewModel: ReadingCategoryViewModel by viewModels()
    var adapter: ReadingCategoryAdapter? = null

    /**
     * The first onResume after creation returns early, so the first load comes from the tab
     * selection in onViewCreated; each later resume clears the list and forces page 1 again.
     */
    var skipResume = true
    /**
     * Gates hidePicker when an empty page of contents arrives; the contents and selected-category
     * observers set it to true.
     */
    var initialized = true

    /** True until the first category response has logged the detail view (ReadingCategoryObserver). */
    var firstLoad = true

    /**
     * Registers this fragment class with the host's stack before inflating; setupView then
     * receives the inflated root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as AppHost).pushFragment(ReadingCategoryFragment::class.java)

        _binding = MainTabBinding.inflate(inflater, container, false)
        this@ReadingCategoryFragment.setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
    }

    /**
     * Rebuilds the picker from the cached response, which can be null; showCategories then builds
     * the picker with null lists.
     */
    override fun enableClick() {
        super.enableClick()
        showCategories(viewModel.categoryResponse.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after its view is
        // destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        if (skipResume) {
            skipResume = false
            return
        }

        // Clearing the list and the selected category first means a forced page-1 reload does not
        // show stale items or a stale filter.
        adapter?.clear()

        viewModel.selectedCategoryData.value = null
        viewModel.loadCategoryContents(periodType, 1, true)
    }

    override fun onScreenShown() {
        // Removes the picker bubbles; enableClick builds them again from the cached response.
        binding.frameLayoutPicker.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Lets binding expressions observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        
        // the date row's arrows step to the previous / next period (the binding's back_image / search_image)
        binding.backImage.setOnClickListener(ReadingCategoryClickListener(this, 0))
        binding.searchImage.setOnClickListener(ReadingCategoryClickListener(this, 1))
        binding.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.view111)?.setBackListener(this)

        // Tabs one and two navigate only when their view is already selected; a click on an
        // unselected tab does nothing.
        binding.tabOne.root.setOnClickListener {
            if (!it.isSelected) {
                return@setOnClickListener
            }
            (requireActivity() as AppHost).navigateToFragment(
                MainTabFragment::class.java, mapOf("index" to 1)
            )
        }

        binding.tabTwo.root.setOnClickListener {
            if (!it.isSelected) {
                return@setOnClickListener
            }
            (requireActivity() as AppHost).navigateToFragment(
                MainTabFragment::class.java, mapOf("index" to 2)
            )
        }

        // Tab three always empties the models and forces a page-1 reload before navigating, and it
        // clears the selected category only when the tab is selected.
        binding.tabThree.root.setOnClickListener {
            if (it.isSelected) {
                viewModel.selectedCategoryData.value = null
            }

            viewModel.createOrUpdateContentModels(responseData = emptyList())
            viewModel.loadCategoryContents(periodType, 1, true)

            (requireActivity() as AppHost).navigateToFragment(
                MainTabFragment::class.java, mapOf("index" to 3)
            )
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.listView.apply {
            this.layoutManager = layoutManager
            this.adapter = ReadingCategoryAdapter(
                context = requireContext(),
                onItemClick = { item ->
                    // The detail screen takes its content in its constructor, so it is opened by
                    // the content-click case of the screen's shared handler, not by class.
                    ReadingCategoryObserver(this@ReadingCategoryFragment, 3).invoke(item)
                },
                onMoreClick = { item ->
                    showMoreModal(item, false)
                }
            ).also { this@ReadingCategoryFragment.adapter = it }

            addOnScrollListener(ScrollVisibilityListener(binding, 3))
        }

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    viewModel.selectedCategoryData.value = null

                    // Positions 0 to 3 follow PeriodType's enum order; any other position, or a
                    // null tab, leaves periodType unchanged, but categories still load with no
                    // time frame.
                    when (tab?.position) {
                        0 -> periodType = PeriodType.WEEK
                        1 -> periodType = PeriodType.MONTH
                        2 -> periodType = PeriodType.YEAR
                        3 -> periodType = PeriodType.CUMULATIVE
                    }

                    viewModel.loadCategories(periodType, null)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // The first tab is selected as the layout adds it, so opening on it arrives here.
                    viewModel.loadCategories(periodType, viewModel.categoryResponse.value?.current_time_frame)
                }
            })

        // Selecting by ordinal relies on the tab order matching the enum order; the tab at ordinal
        // 0 is already selected, so it triggers onTabReselected instead of onTabSelected.
        binding.tabLayout.getTabAt(periodType.ordinal)?.select()

        viewModel.categoryResponse.observe(viewLifecycleOwner) { response ->
            ReadingCategoryObserver(this, 0).invoke(response)  // the date label, the arrows and the picker
        }

        viewModel.categoryContents.observe(viewLifecycleOwner) { response ->
            ReadingCategoryObserver(this, 1).invoke(response)  // the count read (total), the read / none-read panels
            // Each item is stamped with the view model's year, month and week, so items carry the
            // period they were loaded for.
            val data = response?.items.orEmpty()
            // 모든 데이터에 대해 공통 처리
            data.forEach { item ->
                item.year = viewModel.getYear()
                item.month = viewModel.getMonth()
                item.week = viewModel.getWeek()
            }

            // UI 업데이트 (항상 실행)
            adapter?.setItems(
                items = data
            )

            // For a non-empty page, the models observer replaces these adapter items again once
            // createOrUpdateContentModels publishes. An empty page with initialized set clears the
            // list and hides the picker.
            if (data.isNotEmpty()) {
                initialized = true

                viewModel.createOrUpdateContentModels(
                    responseData = data,
                    isResume = true
                )
            } else if (initialized) {
                hidePicker()
            }
        }

        // When no contents are cached and a category with a code is picked, page 1 is fetched
        // instead of filtering. Otherwise the cache is rebuilt into models: all contents for a
        // null pick, or only the picked code's contents, with "N00" used when the code is null.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { item ->
            ReadingCategoryObserver(this, 2).invoke(item)  // the heading: the picked category (or all) and its count read
            if (viewModel.getCategoryContentList().isEmpty() && item != null) {
                item.categoryCode?.let {
                    viewModel.loadCategoryContents(periodType, 1, true)
                }
            } else {
                Common.log("data", item.toString())
                initialized = true

                viewModel.createOrUpdateContentModels(
                    if (item == null)
                        viewModel.getCategoryContentList() else viewModel.getCategoryContentList(
                        item.categoryCode ?: "N00"
                    ),
                    isCategory = true,
                    isResume = true
                )
            }
        }

        // Both this observer and the contents observer call setItems, so whichever emits last
        // decides what the list shows.
        viewModel.contentModels.observe(viewLifecycleOwner) { models ->
            adapter?.setItems(items = models)
        }
    }

    /**
     * Removing the old views first keeps at most one picker in the frame. The four lists from the
     * response are passed side by side to the bubble adapter, and a bubble pick goes to
     * setSelectedCategory, which drives the selectedCategory observer.
     */
    fun showCategories(response: ReadingCategoryResponse?) {
        binding.frameLayoutPicker.removeAllViews()

        val categories = response?.reading_categories
        val categoryTitles = response?.categoryTitles
        val categoryCounts = response?.categoryCounts
        val categoryColors = response?.categoryColors

        val categoryPageView = CategoryPickerView(requireContext())
        categoryPageView.setTablet(Common.isTablet(categoryPageView.context))
        categoryPageView.adapter = CategoryBubbleAdapter(
                categories, categoryTitles, categoryColors, categoryCounts, categoryPageView)

        categoryPageView.setCenterImmediately(true)

        categoryPageView.listener = CategoryBubbleListener {
            viewModel.setSelectedCategory(it)
        }

        binding.frameLayoutPicker.addView(categoryPageView)
    }

    /**
     * The read-books panel is made INVISIBLE so it keeps its layout space, while the picker frame
     * is GONE and emptied.
     */
    fun hidePicker() {
        adapter?.clear()
        binding.constraintLayoutReadBooks.visibility = View.INVISIBLE
        binding.dividerSide.translationX = 0f
        binding.frameLayoutPicker.visibility = View.GONE
        binding.frameLayoutPicker.removeAllViews()
    }

    /**
     * The when is an expression over an enum with no else, so adding a PeriodType constant makes
     * this fail to compile until a label is added.
     */
    fun getPeriodLabel() =
        when (periodType) {
            PeriodType.WEEK -> getString(R.string.tab_week)
            PeriodType.MONTH -> getString(R.string.tab_month)
            PeriodType.YEAR -> getString(R.string.tab_year)
            PeriodType.CUMULATIVE -> getString(R.string.tab_cumulative)
        }

    /**
     * Uses let rather than ?.let, so the format still runs when there is no response or time
     * frame. WEEK fills year, month and week_of_month, MONTH fills year and month, YEAR fills the
     * year only, and CUMULATIVE gives an empty string.
     */
    fun getPeriodText() =
        viewModel.categoryResponse.value?.current_time_frame.let {
            when (periodType) {
                PeriodType.WEEK -> getString(
                    R.string.period_week_format,
                    it?.year.toString(), it?.month.toString(), it?.week_of_month.toString()
                )
                PeriodType.MONTH -> getString(
                    R.string.period_month_format,
                    it?.year.toString(), it?.month.toString()
                )
                PeriodType.YEAR -> getString(
                    R.string.period_year_format,
                    it?.year.toString()
                )
                PeriodType.CUMULATIVE -> ""
            }
        }

    /**
     * Missing original dimensions become 0 in the cover's ImageInfo. The hot-contents panel is
     * 360dp wide on tablets and full width otherwise; the cast needs its parent to be a
     * ConstraintLayout.
     */
    fun bindCategoryContent(itemLayoutBinding: CoverItemBinding, selected: ReadCategoryContent){
        itemLayoutBinding.authorText.text = selected.title
        itemLayoutBinding.titleText.text = selected.getContentType().name

        itemLayoutBinding.coverView.contents = ContentData().also {
            it.cover_image_info = ImageInfo(
                height = selected.original_image_height?.toInt() ?: 0,
                width = selected.original_image_width?.toInt() ?: 0,
                url = selected.image_url
            )
        }

        binding.linearLayoutHotContents.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = if(Common.isTablet(requireContext())) {
                DPIUtil.shared.dp2px(360f).toInt()
            } else FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams = params
        }
    }

    /**
     * Missing fields fall back to 0, an empty string or a one-item list of an empty string. The
     * category falls back to "N00", the same code the selected-category observer uses for a pick
     * with no code. type and period come from getPeriodLabel and getPeriodText.
     */
    fun buildAnalyticsParams(selected: ReadCategoryContent): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["content_id"] = selected.content_id?.toInt() ?: 0
        params["content_code"] = selected.content_type ?: ""
        params["title"] = selected.title ?: ""
        params["category_id_list"] = selected.category_codes ?: listOf("")
        params["con_class"] = selected.content_type?.toInt() ?: 0
        params["author"] = selected.author ?: ""
        params["type"] = getPeriodLabel()
        params["period"] = getPeriodText()
        params["category_id"] = viewModel.selectedCategory.value?.categoryCode ?: "N00"
        params["category_title"] = viewModel.selectedCategory.value?.title ?: ""

        return params
    }

    /** The list's more-request: loads [page] of the read contents for the current period. */
    fun showMoreModal(page: Int, forcedRefresh: Boolean) {
        // Reads the fragment's current periodType, so a page requested after a tab change loads
        // the newly picked period.
        viewModel.loadCategoryContents(periodType, page, forcedRefresh)
    }
}
