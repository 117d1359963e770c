/*
 * Shows a bottom sheet listing major categories, first as tiles and then as one expandable section
 * per category, and hands the user's pick to the constructor callback before closing.
 * onViewCreated gives the view model the incoming category, builds a ConcatAdapter whose first
 * child is the tile adapter, then requests the tile list. When the tile list arrives, its observer
 * requests the full list. Each full-list emission appends one CategoryFilterAdapter per item and
 * fills the tiles. Sections stay in step by broadcasting every expand or collapse to all filter
 * adapters in the concat adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ImageListBinding3 as FragmentCategoryMajorFilterBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.CategoryFilterAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.CategoryMainAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.search.MajorCategoryFilterViewModel
import kr.co.quasanex.youngkangapp.R
class CategoryMajorFilterBottomDialog(
    private val selectCategory: Category,
    private val onSelectCategory: (Category, Common.SearchSortType?) -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: FragmentCategoryMajorFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<MajorCategoryFilterViewModel>()

    private var concatAdapter: ConcatAdapter? = null
    private var categoryMainAdapter: CategoryMainAdapter? = null

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet =
                (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)

                // Runs on show, once the sheet has a measured height, so the collapsed height
                // equals the whole sheet and the expanded state opens it fully.
                behavior.peekHeight = sheet.height
                behavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryMajorFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        setupDialogHeight()

        viewModel.setCurrentCategory(selectCategory)

        setupRecyclerView()
        setupClickListener()

        initLoad()
        initObserve()
    }

    private fun setupDialogHeight() {
        val heightPx = resources.displayMetrics.heightPixels
        val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
        // Sizes the content to 90% of the display height, e.g. 2000 px gives 1800 px; the cast
        // requires the root's layout params to be FrameLayout params.
        layoutParams.height = (heightPx * 0.9).toInt()
        binding.root.layoutParams = layoutParams
    }

    private fun setupRecyclerView() {
        concatAdapter = ConcatAdapter()
        categoryMainAdapter = CategoryMainAdapter(
            requireContext(),
            onCategoryClick = { category, sortSearchType ->
                onSelectCategory(category, sortSearchType)
                dismiss()
                TrackingLogic.logAnalyticsLogEvent(
                    "Category_detail_fullmenu_detailchip_click", mapOf(
                        "level" to "major",
                        "category_id" to category.code,
                        "title" to category.title
                    )
                )
            }
        ).apply {
            viewType = Common.CategoryViewType.OVERVIEW_TILE
        }
        // Added first, so the tile items come before every filter section in the combined list.
        concatAdapter?.addAdapter(categoryMainAdapter!!)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
        }
    }

    private fun setupClickListener() {
        binding.closeButton.setOnClickListener { dismiss() }
    }

    private fun initLoad() {
        viewModel.loadCategoryList(Common.CategoryViewType.OVERVIEW_TILE, false)
    }

    private fun initObserve() {
        viewModel.categoryTopList.observe(viewLifecycleOwner) {
            // Each tile-list emission triggers a load of the list form with the flag set, so the
            // section list always follows the tile list.
            viewModel.loadCategoryList(Common.CategoryViewType.OVERVIEW_LIST, true)
        }

        viewModel.categoryList.observe(viewLifecycleOwner) {
            // Counts sections so that each click lambda captures its own position through
            // adapterIndex.
            var index = 0
            it.items?.forEach { category ->
                val adapterIndex = index
                // Replaces the children with the view model's result, which is given the parent
                // and the localized "all" title.
                category.children = viewModel.getCategoryAll(
                    category.children,
                    category,
                    getString(R.string.all)
                )
                CategoryFilterAdapter(
                    requireContext(),
                    { selectCategory, position ->
                        // 펼쳐진 카테고리 변경 감지
                        if(selectCategory != null) {
                            // A non-null value expands that section, and the broadcast updates
                            // every section; the list then scrolls the section to the top. A null
                            // value only collapses.
                            updateExpandCategoryView(selectCategory, position)
                            scrollTopItem(adapterIndex)
                        } else {
                            updateExpandCategoryView(null, position)
                        }
                    },
                    {
                        // 중분류 클릭
                        if (it != null) {
                            // A null pick skips the callback, yet the sheet still closes and the
                            // event is still logged with null values.
                            onSelectCategory(it, Common.SearchSortType.DAILY_HOT)
                        }
                        dismiss()
                        // An item with an id is logged as medium with its own title; otherwise it
                        // is logged as major with parentTitle.
                        val level =
                            if ((it?.id ?: null) != null) "medium" else "major"
                        val title = if ((it?.id ?: null) != null) it?.title else it?.parentTitle
                        TrackingLogic.logAnalyticsLogEvent(
                            "Category_detail_fullmenu_detailchip_click", mapOf(
                                "level" to level,
                                "category_id" to it?.code,
                                "title" to title
                            )
                        )
                    }
                ).apply {
                    setData(category, viewModel.currentCategory.value)
                    // Preselects and expands this section when the view model reports the category
                    // as included and the visibility flag is not false, so null counts as visible.
                    if (viewModel.isIncludeCategory(category) && selectCategory.is_service_type_visible != false) {
                        setSelectedData(category)
                        updateExpandCategory(category, 0)
                    }
                }.run {
                    // Appends this section after the adapters already in the concat adapter.
                    concatAdapter?.addAdapter(this)
                }

                index++
            }
            // Fills the tiles after the sections are added, using the stored tile list plus an
            // "all" entry, or an empty list when there are no items.
            categoryMainAdapter?.setData(
                viewModel.getCategoryAll(
                    viewModel.categoryTopList.value?.items ?: emptyList(),
                    allTitle = getString(R.string.all)
                )
            )

            if (selectCategory.is_service_type_visible != false) {
                // When selectCategoryIndex is null, the observer returns without scrolling.
                scrollTopItem(viewModel.selectCategoryIndex ?: return@observe)
            }
        }
    }

    private fun scrollTopItem(index: Int) {
        // Negative indexes are ignored.
        if (index >= 0) {
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            // The offset of 1 steps past position 0; e.g. section index 2 scrolls to position 3.
            smoothScroller.targetPosition = index + 1
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    private fun updateExpandCategoryView(selectCategory: Category?, position: Int) {
        // The safe cast skips the tile adapter, so only filter sections receive the new expanded
        // category and position.
        concatAdapter?.adapters?.forEach { adapter ->
            (adapter as? CategoryFilterAdapter)?.updateExpandCategory(selectCategory, position)
        }
    }
}
