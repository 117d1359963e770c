/*
 * Shows a two-level chip filter for a major category. Header chips come from middleCategories, and
 * sub chips come from smallCategories, whose section is shown only when it has items. Loading
 * starts with the major category and, when given, the middle one. A header chip click reparents
 * the chip, loads its subcategories and clears the sub selection, while a sub chip click only
 * logs. Each list emission animates the sheet's height change.
 */
package app.category.ui2

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.contents.ui.CategoryChipAdapter
import app.databinding.CardListBinding
import app.detail2.ReviewBinaryAction
import kr.co.quasanex.youngkangapp.scene.viewModel.search.MiddleCategoryFilterViewModel
import app.navigation.BaseDialogFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryDetailSheet(
    val majorCategory: Category,
    private val middleCategory: Category?,
    private val smallCategory: Category?,
    val listener: ReviewBinaryAction
) :
    BaseDialogFragment<CardListBinding>(R.layout.bottom_sheet_middle_filter) {
    private val viewModel: MiddleCategoryFilterViewModel by viewModels()
    var headerAdapter: CategoryChipAdapter? = null
    var subAdapter: CategoryChipAdapter? = null
    /**
     * Stays true for 150 ms after a transition begins.
     */
    var transitionRunning = false

    /**
     * Tablets get a fixed 480 dp height converted to pixels, and other devices fill the parent.
     */
    override fun getHeightParam(): Int = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    fun animateHeightChange() {
        viewModel.smallCategories.value?.items?.isNotEmpty().let {
            // it is true only when small categories exist, so while a transition runs, a new one
            // starts only when there are small categories to show.
            if(transitionRunning && it != true) return@let
            (dialog as? BottomSheetDialog)?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let { targetView ->
                transitionRunning = true
                val transition = AutoTransition().apply { duration = 150 }
                // Animates the next layout change inside the sheet container, such as the adapter
                // update that follows in each observer.
                TransitionManager.beginDelayedTransition(targetView, transition)
                targetView.postDelayed({
                    transitionRunning = false
                }, 150)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.emptyText.text = majorCategory.title

        binding.imageView.setOnClickListener(DialogClickListener(this, 0))
        binding.cardView.setOnClickListener(DialogClickListener(this, 1))

        headerAdapter = CategoryChipAdapter(context ?: requireContext(), { item ->
            var category = item
            // Mutates the clicked item itself, so its parent is majorCategory before it is loaded.
            category.parent = majorCategory
            viewModel.loadCategoryList(category)
            // The sub list is about to be replaced for the new header, so its old selection is
            // cleared.
            subAdapter?.selectCategory(null)
            // level is taken before the swap, so a null-id chip logs "major" with majorCategory's
            // code and title.
            val level = if (category.id == null) "major" else "medium"
            if (category.id == null) {
                category = majorCategory
            }
            TrackingLogic.logAnalyticsLogEvent(
                "Category_detail_header_detailchip_click",
                mapOf(
                    Pair("level", level),
                    Pair("category_id", category.code),
                    Pair("title", category.title),
                )
            )
        })
        // Preselects the middle category passed in, which may be null.
        headerAdapter?.selectCategory(middleCategory)
        subAdapter = CategoryChipAdapter(context ?: requireContext(), { item ->
            val level = if (item.id == null) "medium" else "sub"
            var category: Category? = item
            if (item.id == null) {
                // A null-id sub chip is logged as "medium" with the header's selected category.
                category = headerAdapter?.selectedCategory
            }
            TrackingLogic.logAnalyticsLogEvent(
                "Category_detail_header_detailchip_click",
                mapOf(
                    Pair("level", level),
                    Pair("category_id", category?.code),
                    Pair("title", category?.title),
                )
            )
        })
        subAdapter?.selectCategory(smallCategory)
        // Flexbox with wrapping lays the chips out left to right, breaking onto new lines as
        // needed.
        val layoutManagerForFirst = FlexboxLayoutManager(binding.firstRecycler.context)
        layoutManagerForFirst.flexWrap = FlexWrap.WRAP
        layoutManagerForFirst.flexDirection = FlexDirection.ROW
        binding.firstRecycler.layoutManager = layoutManagerForFirst
        binding.firstRecycler.adapter = headerAdapter

        val layoutManagerForSecond = FlexboxLayoutManager(binding.secondRecycler.context)
        layoutManagerForSecond.flexWrap = FlexWrap.WRAP
        layoutManagerForSecond.flexDirection = FlexDirection.ROW
        binding.secondRecycler.layoutManager = layoutManagerForSecond
        binding.secondRecycler.adapter = subAdapter

        with(viewModel) {
            // Major is loaded before the optional middle; the observers below still receive the
            // latest values once registered.
            loadCategoryList(majorCategory)
            middleCategory?.let{ loadCategoryList(it)}

            middleCategories.observe(viewLifecycleOwner) { response ->
                animateHeightChange()
                headerAdapter?.updateItems(response)
            }
            smallCategories.observe(viewLifecycleOwner) { response ->
                animateHeightChange()
                // Hidden when the response, its items or the list itself is empty or null.
                binding.contentLayout.visibility =
                    if (response?.items?.isNotEmpty() == true) View.VISIBLE else View.GONE
                subAdapter?.updateItems(response)
            }
        }
    }
}
