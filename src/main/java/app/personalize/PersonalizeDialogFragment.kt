/*
 * Shows a dialog of gender and age-group chips, seeds the view model's selections from the
 * Personalize it was given, and redraws a row of chips whenever the matching selection LiveData
 * changes. Chip taps go to ActionClickListener with the tapped tag, while the card and close icon
 * go to PersonalizeClickListener, which reads the final selection back through getViewModel().
 * Each render clears its FlexboxLayout and rebuilds every chip, so repeated renders leave no
 * duplicates.
 */
package app.personalize

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.content.CategorySelectionViewModel
import app.main.click.ActionClickListener
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.home2.MainResultHandler
import com.google.android.flexbox.FlexboxLayout
import app.databinding.FlexCardContentBinding as FlexCardBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize

/** 성별/연령대 개인화 선택 다이얼로그 Fragment. */
class PersonalizeDialogFragment(
    val hostContext: Context,
    val personalize: Personalize,
    val onConfirm: MainResultHandler
) : BaseDialogFragment<FlexCardBinding>(R.layout.bottom_sheet_personalize) {

    /**
     * Tablets get a fixed 480 dp width converted to pixels, and other devices fill the parent
     * width.
     */
    override fun getDialogWidth(): Int {
        val context = requireContext()
        if (Common.isTablet(context)) {
            return DPIUtil.shared.dp2px(480f).toInt()
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getViewModel() function.
     */
    @get:JvmName("viewModelValue")
    val viewModel: CategorySelectionViewModel by viewModels()

    /**
     * A chip is marked selected by comparing it with ageGroupSelectionView's current value, so a
     * null value marks none. The spoken label is the selected prefix (or empty), a space, the
     * name, then the position; for the third of four age groups it ends in "총 4개 중 3번째".
     */
    fun renderAgeGroupChips() {
        val chipsLayout = (binding!! as FlexCardBinding).chipsLayout
        chipsLayout.removeAllViews()
        viewModel.ageGroups.forEachIndexed { index, tag ->
            val isSelected = (viewModel.ageGroupSelectionView.value == tag)
            val tagView = createChip(tag.getAgeGroupName(chipsLayout.context), isSelected)
            tagView.setOnClickListener(ActionClickListener(10, this, tag))
            val tagName = tag.getAgeGroupName(hostContext)
            AccessibilityHelper.initAccessibilityTypeButton(
                tagView,
                (if (isSelected) this.getString(R.string.description_selected_togglebutton) else "") + " " + tagName + ", 총 " + viewModel.ageGroups.size + "개 중 " + (index + 1) + "번째"
            )
            chipsLayout.addView(tagView)
            // Margins are set only after addView, because the cast in applyMargins needs the
            // FlexboxLayout.LayoutParams that the layout assigns when the chip is added.
            applyMargins(tagView)
        }
    }

    /**
     * Mirrors renderAgeGroupChips for genders, using tagsLayout and listener code 11 instead of
     * 10.
     */
    fun renderGenderChips() {
        val tagsLayout = (binding!! as FlexCardBinding).tagsLayout
        tagsLayout.removeAllViews()
        viewModel.genders.forEachIndexed { index, tag ->
            val isSelected = (viewModel.genderSelectionView.value == tag)
            val tagView = createChip(tag.getGenderName(tagsLayout.context), isSelected)
            tagView.setOnClickListener(ActionClickListener(11, this, tag))
            val tagName = tag.getGenderName(hostContext)
            AccessibilityHelper.initAccessibilityTypeButton(
                tagView,
                (if (isSelected) this.getString(R.string.description_selected_togglebutton) else "") + " " + tagName + ", 총 " + viewModel.genders.size + "개 중 " + (index + 1) + "번째"
            )
            tagsLayout.addView(tagView)
            applyMargins(tagView)
        }
    }

    /**
     * The style comes from wrapping hostContext in a theme, then text size, color and background
     * are set directly, overriding whatever that style supplies.
     */
    fun createChip(text: String?, selected: Boolean): TextView {
        val styleRes = if (selected) R.style.HandwritingTTypePurple_BB else R.style.HandwritingTTypeDarkGray_30
        val tv = TextView(ContextThemeWrapper(hostContext, styleRes))
        tv.text = text
        tv.setTextSize(COMPLEX_UNIT_SP, 14f)
        if (selected) {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white_100))
            tv.setBackgroundResource(R.drawable.shape_chip_purple_selected)
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.dark_gray_100))
            tv.setBackgroundResource(R.drawable.shape_chip_dark_unselected)
        }
        return tv
    }

    companion object {
        @JvmStatic
        fun applyMargins(view: TextView) {
            val params = view.getLayoutParams() as FlexboxLayout.LayoutParams
            params.setMarginEnd(DPIUtil.shared.dp2px(8f).toInt())
            params.bottomMargin = DPIUtil.shared.dp2px(8f).toInt()
            view.setLayoutParams(params)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as FlexCardBinding).setLifecycleOwner(this.getViewLifecycleOwner())

        // Seeds the selections before the first render, defaulting to ALL when the passed
        // Personalize has none.
        viewModel.genderSelection.value = personalize.gender ?: Common.Gender.ALL
        viewModel.ageGroupSelection.value = personalize.ageGroup ?: Common.AgeGroup.ALL
        renderGenderChips()
        renderAgeGroupChips()

        // Observers are bound to the view lifecycle, so re-renders that dereference binding run
        // only while the view exists. The first delivery of the current value repeats the render
        // above, which is harmless since each render rebuilds from scratch.
        viewModel.genderSelectionView.observe(getViewLifecycleOwner()) {
            renderGenderChips()
        }
        viewModel.ageGroupSelectionView.observe(getViewLifecycleOwner()) {
            renderAgeGroupChips()
        }

        // 카드 클릭 시 선택된 값 반환 및 닫기
        val cardView = (binding!! as FlexCardBinding).cardView
        cardView.setOnClickListener(PersonalizeClickListener(this, 0))
        // 닫기 아이콘
        (binding!! as FlexCardBinding).iconView.setOnClickListener(PersonalizeClickListener(this, 1))
        AccessibilityHelper.initAccessibilityTypeButton(cardView, getString(R.string.description_personalize_close))
    }

    fun getViewModel(): CategorySelectionViewModel = viewModel
}
