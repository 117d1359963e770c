/*
 * Shows a bottom sheet where the user picks a search category, starting from the category passed
 * in. On view creation it stores that category in the view model, builds a ConcatAdapter that
 * starts with one tile adapter and asks for the tile categories. When the tile list arrives, the
 * observer asks for the list categories. When those arrive, it adds one CategoryFilterAdapter per
 * item, fills the tile adapter and scrolls to the stored index. Expand or collapse events go to
 * every filter adapter, and picking a category calls the SearchListener and dismisses.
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
import app.databinding.ImageListBinding3 as CategoryBottomBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.CategoryFilterAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.CategoryMainAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.search.MajorCategoryFilterViewModel

/**
 * selectCategory is only read once, in onViewCreated, where it becomes the view model's current
 * category.
 */
internal class CategoryBottomDialog(
    private val selectCategory: Category
) : BottomSheetDialogFragment() {

    private var _binding: CategoryBottomBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The tile adapter is always added first, then filter adapters in the order of categoryList
     * items, so item index k maps to adapter k+1.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * May stay null; then taps on tile entries still dismiss the sheet but notify no one.
     */
    private var _listener: SearchListener? = null

    private var categoryMainAdapter: CategoryMainAdapter? = null

    private val viewModel: MajorCategoryFilterViewModel by viewModels()

    override fun getTheme(): Int = R.style.BottomSheetDialog

    /**
     * 상단 타일 카테고리 목록 요청
     */
    private fun initLoad() {
        // The list request is not made here; it is chained from the tile observer so the two loads
        // run in order.
        viewModel.loadCategoryList(
            s_type = Common.CategoryViewType.OVERVIEW_TILE,
            isChange = false,
        )
    }

    /**
     * 옵저버
     */
    private fun initObserve() {
        /**
         * 상단 뷰
         */
        viewModel.categoryTopList.observe(viewLifecycleOwner) {
            // Every emission of the tile list starts a new list load, this time with isChange set
            // to true.
            viewModel.loadCategoryList(
                s_type = Common.CategoryViewType.OVERVIEW_LIST,
                isChange = true,
            )
        }
        /**
         * 하단 카테고리 리스트
         */
        viewModel.categoryList.observe(viewLifecycleOwner) { item ->
            item.items?.forEachIndexed { index, model ->
                val category = model as Category
                // Replaces the item's children with the result of getCategoryAll, passing the
                // category itself and the "all" label.
                category.children = viewModel.getCategoryAll(
                    category.children,
                    category,
                    getString(R.string.all)
                )

                // The first callback expands the given category and scrolls this item's section to
                // the top, or collapses when the category is null. The second callback handles a
                // final pick.
                val filterAdapter =
                    CategoryFilterAdapter(
                        requireContext(),
                        { category, depth ->
                            if (category != null) {
                                updateExpandCategoryView(category, depth)
                                scrollTopItem(index)
                            } else {
                                updateExpandCategoryView(null, depth)
                            }
                        },
                        {
                            _listener?.apply {
                                // A null pick returns from the whole lambda, so the sheet is not
                                // dismissed. With no listener set, apply is skipped and dismiss
                                // still runs.
                                onCategoryClick(it ?: return@CategoryFilterAdapter, Common.SearchSortType.DAILY_HOT)
                            }
                            dismiss()
                        }
                    )

                filterAdapter.apply {
                    setData(category, viewModel.currentCategory.value)
                    // Pre-selects and expands, at depth 0, the section holding the current
                    // category.
                    if (isIncludeCategory(category)) {
                        setSelectedData(category)
                        updateExpandCategory(category, 0)
                    }
                }

                // Appending in iteration order keeps the index used by scrollTopItem aligned with
                // this adapter's place.
                concatAdapter?.addAdapter(filterAdapter)
            }

            // The tile adapter is filled only after the list arrives, from the latest tile value
            // or an empty list.
            categoryMainAdapter?.apply {
                setData(
                    viewModel.getCategoryAll(
                        viewModel.categoryTopList.value?.items ?: listOf(),
                        null,
                        getString(R.string.all)
                    )
                )
            }

            viewModel.selectCategoryIndex?.run {
                scrollTopItem(this)
            }

        }
    }

    /**
     * 선택 컨텐츠 하위 카테고리인지 체크
     */
    private fun isIncludeCategory(category: Category): Boolean {
        // True when the current category is this one or its direct child. Deeper descendants do
        // not match, and a null current category matches nothing.
        return category.code == viewModel.currentCategory.value?.code || category.code == viewModel.currentCategory.value?.parent?.code
    }

    private fun scrollTopItem(position: Int) {
        if (position < 0) return
        val smoothScroller by lazy {
            object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        }
        // Adds one to skip the tile adapter at the head of the ConcatAdapter: index 2 targets
        // position 3, and SNAP_TO_START brings it to the top.
        smoothScroller.targetPosition = position + 1
        binding.rvContent.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the sheet is shown, peek height is set to its measured height and the sheet is
        // expanded, so it does not open half collapsed.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.peekHeight = it.height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoryBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // Casts the root's layout params to FrameLayout.LayoutParams and sets the height to 90% of
        // the screen, so 2000 px gives 1800.
        setupDialogHeight()
        // Must come before the adapters and observers, which read currentCategory.
        viewModel.setCurrentCategory(selectCategory)

        setupRecyclerView()
        setupClickListener()

        initLoad()
        // Observers are attached after the load request. The LiveData still delivers its latest
        // value when observation starts.
        initObserve()
    }

    private fun setupClickListener() = with(binding) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setupDialogHeight() {
        val params = (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
            height = (resources.displayMetrics.heightPixels * 0.9).toInt()
        }
        binding.root.layoutParams = params
    }

    private fun setupRecyclerView() = with(binding) {
        concatAdapter = ConcatAdapter()
        categoryMainAdapter =
            CategoryMainAdapter(requireContext()) { category, srtType ->
                _listener?.onCategoryClick(category, srtType)
                dismiss()
            }

        categoryMainAdapter?.apply {
            viewType = Common.CategoryViewType.OVERVIEW_TILE
            concatAdapter?.addAdapter(this)
        }

        rvContent.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
        }
    }

    private fun updateExpandCategoryView(item: Category?, depth: Int) {
        // The safe cast skips the tile adapter, so only filter adapters receive the new expand
        // state.
        concatAdapter?.adapters?.forEach {
            (it as? CategoryFilterAdapter)?.updateExpandCategory(item, depth)
        }
    }

    /**
     * The host must call this for picks to reach search. Without it, picking only dismisses.
     */
    fun setSearchListener(searchListener: SearchListener) {
        _listener = searchListener
    }
}
