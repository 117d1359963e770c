/*
 * Shows a bottom-sheet picker for the middle and small categories under one major category and
 * reports the choice through onSelectCategory. onViewCreated builds both adapters first, then asks
 * the view model for lists, then observes its LiveData, so the observers always find the adapters
 * in place. Tapping a middle chip asks for its child list and clears the small selection. The
 * confirm button hands the chosen pair back and closes the sheet.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.CardRecyclerBinding as DialogCategoryMiddleFilterBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.CategoryMiddleFilterAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.search.MiddleCategoryFilterViewModel
import kr.co.quasanex.youngkangapp.R
// 카테고리 중간필터 bottom dialog
class CategoryMiddleFilterBottomDialog(
    private val majorCategory: Category,       // 대분류 카테고리
    private val middleCategory: Category?,     // 중분류 카테고리
    private val smallCategory: Category?,      // 소분류 카테고리
    private val onSelectCategory: (Category, Category?) -> Unit // 선택된 중간카테고리 및 소분류 카테고리 콜백
) : WelaaaExpandTabletDialogFragment<DialogCategoryMiddleFilterBinding>(R.layout.bottom_sheet_middle_filter) {
    private var categoryMiddleFilterAdapter: CategoryMiddleFilterAdapter? = null // 중분류 카테고리 어댑터
    private var categorySmallFilterAdapter: CategoryMiddleFilterAdapter? = null  // 소분류 카테고리 어댑터

    private val viewModel: MiddleCategoryFilterViewModel by viewModels()

    /**
     * On tablets the sheet is fixed at 480dp converted to pixels; otherwise it spans the full
     * width.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Set while a layout transition is animating and reset on a 150 ms timer, so list updates
     * arriving close together do not start overlapping transitions.
     */
    private var isTransitionRunning = false

    private fun animTransition() {
        // 데이터 유무에 따른 layout transition을 적용합니다.
        val hasDataToSmallCategory = viewModel.smallCategories.value?.items.isNullOrEmpty().not()
        // A new transition starts when none is running, or whenever the small list has items, even
        // if one is already running.
        if (!isTransitionRunning || hasDataToSmallCategory) {
            // bottomSheet의 가장 상위 View를 가져옵니다.
            (this.dialog as? BottomSheetDialog)?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheetView ->
                    isTransitionRunning = true
                    AutoTransition().apply {
                        // Kept equal to the postDelayed delay below, so the flag clears when the
                        // animation should end.
                        this.duration = 150
                    }.let { transition ->
                        // 사용할 Transition 설정
                        TransitionManager.beginDelayedTransition(bottomSheetView, transition)
                        bottomSheetView.postDelayed({
                            isTransitionRunning = false
                        }, 150)
                    }
                }
        }
    }

    private fun bindCategoryTitle() {
        binding.emptyText.text = majorCategory.title
    }

    /**
     * The list under the major category is always requested, and the list under the preselected
     * middle category only when one was passed in.
     */
    private fun initLoad() {
        viewModel.loadCategoryList(majorCategory)
        if (middleCategory != null) {
            viewModel.loadCategoryList(middleCategory)
        }
    }

    private fun initObserve() {
        viewModel.middleCategories.observe(viewLifecycleOwner) { data ->
            animTransition()
            categoryMiddleFilterAdapter?.setData(data)
        }
        viewModel.smallCategories.observe(viewLifecycleOwner) { data ->
            animTransition()
            // The small-category area is shown only for a non-empty list; null data or an empty
            // list hides it.
            binding.contentLayout.isVisible = data?.items.isNullOrEmpty().not()
            categorySmallFilterAdapter?.setData(data)
        }
    }

    private fun setupClickListener() {
        binding.imageView.setOnClickListener {
            dismiss()
        }
        binding.buttonConfirm.setOnClickListener {
            // 선택된 중분류 카테고리 조회
            val selectedMiddleCategory = categoryMiddleFilterAdapter?.selectedItem
            // With no middle item selected, confirm does nothing and the sheet stays open.
            if (selectedMiddleCategory != null) {
                val selectedSmallCategory = categorySmallFilterAdapter?.selectedItem
                // A middle item without id is reported as the major category itself, and a small
                // item without id is reported as null. For example, a middle item with id plus a
                // small item without id returns (that middle item, null).
                onSelectCategory(
                    if (selectedMiddleCategory.id == null) {
                        // id가 없는 경우 대분류 카테고리 반환
                        majorCategory
                    } else {
                        selectedMiddleCategory
                    },
                    if (selectedSmallCategory?.id == null) {
                        // id가 없는 경우 null 반환
                        null
                    } else {
                        // 소분류 카테고리가 선택된 경우 처리
                        selectedSmallCategory
                    }
                )
                dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        // 중분류 카테고리 리사이클러뷰 설정
        categoryMiddleFilterAdapter = CategoryMiddleFilterAdapter(context ?: requireContext()) {
            // The tapped item gets the major category as its parent before its child list is
            // requested.
            it.parent = majorCategory
            viewModel.loadCategoryList(it)

            // The previous small selection belongs to the old middle item's list, so it is
            // cleared.
            categorySmallFilterAdapter?.setSelectedItem(null)

            // An item without id is logged at the major level with the major category's code and
            // title. Otherwise it is logged at the medium level with its own code and title.
            TrackingLogic.logAnalyticsLogEvent(
                event = "Category_detail_header_detailchip_click",
                properties = mapOf(
                    "level" to if (it.id == null) {
                        // id가 없는 경우 'major'로 설정
                        "major"
                    } else {
                        "medium"
                    },
                    "category_id" to if (it.id == null) majorCategory.code else it.code,
                    "title" to if (it.id == null) {
                        majorCategory.title
                    } else {
                        it.title
                    }
                )
            )
        }.apply {
            // Restores the middle category passed in, so the sheet opens with the current filter
            // highlighted.
            setSelectedItem(middleCategory)
        }
        // 소분류 카테고리 리사이클러뷰 설정
        categorySmallFilterAdapter = CategoryMiddleFilterAdapter(context ?: requireContext()) {
            // A small item without id is logged at the medium level using the currently selected
            // middle item. Its code and title are null if no middle item is selected.
            TrackingLogic.logAnalyticsLogEvent(
                event = "Category_detail_header_detailchip_click",
                properties = mapOf(
                    "level" to if (it.id == null) {
                        // id가 없는 경우 'medium'로 설정
                        "medium"
                    } else {
                        "sub"
                    },
                    "category_id" to if (it.id == null) categoryMiddleFilterAdapter?.selectedItem?.code else it.code,
                    "title" to if (it.id == null) {
                        categoryMiddleFilterAdapter?.selectedItem?.title
                    } else {
                        it.title
                    }
                )
            )
        }.apply {
            setSelectedItem(smallCategory)
        }

        binding.recyclerViewMiddleCategory.run {
            // Each list gets its own FlexboxLayoutManager, so chips flow in rows instead of a
            // single column. A RecyclerView cannot share one layout manager with another.
            val flexboxLayoutManager = FlexboxLayoutManager(context)

            // flexbox 배치 옵션 설정
            flexboxLayoutManager.flexWrap = 1
            flexboxLayoutManager.flexDirection = 0
            flexboxLayoutManager.justifyContent = 0

            this.layoutManager = flexboxLayoutManager
            this.adapter = categoryMiddleFilterAdapter
        }
        binding.recyclerViewSmallCategory.run {
            val flexboxLayoutManager = FlexboxLayoutManager(context)

            // flexbox 배치 옵션 설정
            flexboxLayoutManager.flexWrap = 1
            flexboxLayoutManager.flexDirection = 0
            flexboxLayoutManager.justifyContent = 0

            this.layoutManager = flexboxLayoutManager
            this.adapter = categorySmallFilterAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        bindCategoryTitle()
        setupClickListener()
        // This must run before initLoad and initObserve; the observers call the adapters through
        // safe calls and would skip updates if the adapters did not exist yet.
        setupRecyclerView()
        initLoad()
        initObserve()
    }
}
