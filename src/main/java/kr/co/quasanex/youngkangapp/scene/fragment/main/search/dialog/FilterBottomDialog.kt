/*
 * Shows a filter sheet in which the user toggles chips: search properties when opened from search,
 * or small categories when opened from a category. The selections live in a SearchViewModel and go
 * to a SearchListener when the user applies them. onViewCreated copies the category and the
 * starting lists into the view model, then wires the buttons, loads data and starts observing.
 * Each chip tap changes the view model's selection collection in place and rebuilds its whole chip
 * group, so chip styling follows the current selection. Apply builds a comma-separated label of
 * the selected names and then closes the sheet.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayout
import app.databinding.FlexLabelBinding as BottomSheetFilterBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchListener
import kr.co.quasanex.youngkangapp.scene.viewModel.search.SearchViewModel

class FilterBottomDialog(
    private val entryPointType: SearchEntryPointType,
    private val currentCategory: Category?
) : WelaaaExpandTabletDialogFragment<BottomSheetFilterBinding>(R.layout.bottom_sheet_filter) {

    /**
     * viewModels() scopes this view model to the dialog itself, so selections last only as long as
     * the dialog.
     */
    private val viewModel by viewModels<SearchViewModel>()
    private var _listener: SearchListener? = null

    /**
     * These starting selections are read only once, in onViewCreated, so a caller must assign them
     * before the view is created.
     */
    var currentPropertyList: ArrayList<Common.SearchProperty> = ArrayList()
    private var currentSpecialList: ArrayList<Common.SpecialType> = ArrayList()
    var currentSmallCategoryList: ArrayList<String> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        // Seeding comes before initLoad, because initLoad reads currentCategory and the selections
        // through the view model.
        viewModel.setCurrentCategory(currentCategory)
        viewModel.setSmallCategoryCode(currentSmallCategoryList)
        viewModel.setSpecial(currentSpecialList)
        viewModel.setProperty(currentPropertyList)

        setupClickListener()
        initLoad()
        initObserve()
    }

    private fun bindProperty() {
        // The property section is shown only for the SEARCH entry point.
        binding.linearLayoutProperty.visibility =
            if (entryPointType == SearchEntryPointType.SEARCH) View.VISIBLE else View.GONE

        val flexPropertyLayout = binding.tagLayout
        // Clearing first lets each tap redraw the group without duplicating chips.
        flexPropertyLayout.removeAllViews()

        val propertyList = Common.SearchProperty.values()
        propertyList.forEach { type ->
            val isSelected = viewModel.selectedProperties.value?.contains(type) ?: false
            val tv = getTextView(type.getName(flexPropertyLayout.context), isSelected)
            tv.setOnClickListener {
                // The collection is changed in place rather than given a new value, so LiveData
                // observers are not notified; the recursive bindProperty call redraws the chips
                // instead.
                if (viewModel.selectedProperties.value?.contains(type) == true) {
                    viewModel.selectedProperties.value?.remove(type)
                } else {
                    viewModel.selectedProperties.value?.add(type)
                }
                bindProperty()
            }
            flexPropertyLayout.addView(tv)
            // layoutParams become FlexboxLayout params only after addView, which is why the cast
            // follows it; each chip gets 8dp end and bottom margins.
            val params: FlexboxLayout.LayoutParams = tv.layoutParams as FlexboxLayout.LayoutParams
            params.run {
                marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                bottomMargin = DPIUtil.shared.dp2px(8f).toInt()
            }
            tv.layoutParams = params
        }
    }

    private fun bindSmallCategory() {
        val flexBadgeLayout = binding.flexboxLayoutSmallCategory
        flexBadgeLayout.removeAllViews()

        viewModel.categoryList.value?.items?.forEach { category ->
            val isSelected =
                viewModel.selectedSmallCategoryCode.value?.contains(category.code) ?: false
            // A category with a null title shows as a chip with empty text.
            val tv = getTextView(category.title ?: "", isSelected)
            tv.setOnClickListener {
                if (viewModel.selectedSmallCategoryCode.value?.contains(category.code) == true) {
                    viewModel.selectedSmallCategoryCode.value?.remove(category.code)
                } else {
                    // A category with a null code cannot be selected; the early return also skips
                    // the redraw.
                    viewModel.selectedSmallCategoryCode.value?.add(category.code ?: return@setOnClickListener)
                }
                bindSmallCategory()
            }
            flexBadgeLayout.addView(tv)
            val params: FlexboxLayout.LayoutParams = tv.layoutParams as FlexboxLayout.LayoutParams
            params.run {
                marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                bottomMargin = DPIUtil.shared.dp2px(8f).toInt()
            }
            tv.layoutParams = params
        }
    }

    private fun getTextView(text: String, isSelected: Boolean): TextView {
        // The theme wrapper chooses bold or regular text before the TextView is built, and the
        // colour and background below match the same selected state.
        val ctx =
            ContextThemeWrapper(context, if (isSelected) R.style.BoldStyle else R.style.RegularStyle)
        return TextView(ctx).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            if (isSelected) {
                setTextColor(ContextCompat.getColor(this.context, R.color.wgreen_200))
                setBackgroundResource(R.drawable.background_badge_chip_on)
            } else {
                setTextColor(ContextCompat.getColor(this.context, R.color.wblue_100))
                setBackgroundResource(R.drawable.background_badge_chip)
            }
        }
    }

    private fun setupClickListener() {
        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        binding.buttonReset.setOnClickListener {
            viewModel.onResetFilter()
            // Both groups are redrawn so the chips show whatever selection onResetFilter leaves
            // behind.
            bindSmallCategory()
            bindProperty()
        }

        binding.buttonApply.setOnClickListener {
            // List.toString gives "[A, B]", and stripping the outer brackets turns the label into
            // "A, B"; no selection gives "[]" and so an empty label.
            val propertyList = when (entryPointType) {
                SearchEntryPointType.SEARCH -> {
                    Common.SearchProperty.values().filter { type ->
                        viewModel.selectedProperties.value?.contains(type) ?: false
                    }.map {
                        it.getName(requireContext())
                    }.toString()
                }

                SearchEntryPointType.CATEGORY -> {
                    viewModel.categoryList.value?.items?.filter { category ->
                        viewModel.selectedSmallCategoryCode.value?.contains(category.code) ?: false
                    }?.map {
                        it.title
                    }.toString()
                }
            }.substringAfter("[").substringBeforeLast("]")

            // The listener gets the raw selection collections along with the label, with empty
            // lists standing in for null values.
            _listener?.onFilterApply(
                viewModel.selectedSmallCategoryCode.value ?: emptyList(),
                viewModel.selectedSpecial.value ?: emptyList(),
                viewModel.selectedProperties.value ?: emptyList(),
                propertyList
            )

            dismiss()
        }
    }

    private fun initLoad() {
        when (entryPointType) {
            SearchEntryPointType.SEARCH -> {
                bindProperty()
            }

            SearchEntryPointType.CATEGORY -> {
                // Small categories are loaded only when the current category's level is "MEDIUM",
                // using its code as the parent code; otherwise categoryList is never loaded here.
                if (currentCategory?.level == "MEDIUM") {
                    viewModel.loadCategoryList(
                        upperCode = viewModel.currentCategory.value?.code
                    )
                }
            }
        }
    }

    private fun initObserve() {
        // Every emission rebuilds the small-category chips. The section is made visible only when
        // the list is not empty, and it is never hidden again here.
        viewModel.categoryList.observe(viewLifecycleOwner) { category ->
            bindSmallCategory()
            category.items?.let { list ->
                if (list.isNotEmpty()) { // List가 비어있지 않음
                    binding.linearLayoutSmallFilter.visibility = View.VISIBLE // 카테고리 Text View를 VISIBLE 시킨다.
                }
            }

        }
    }

    /**
     * If no listener has been set, Apply only closes the dialog.
     */
    fun setSearchListener(listener: SearchListener) {
        _listener = listener
    }

    override fun width(): Int {
        // Tablets get a fixed width of 480dp; other devices use the full width.
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
