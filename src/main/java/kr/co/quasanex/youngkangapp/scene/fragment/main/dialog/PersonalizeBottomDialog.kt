/*
 * A bottom sheet that lets the user pick one gender and one age group, starting from the given
 * Personalize value, and hands the choice back through onSubmit. The view model holds both
 * selections as observable values. Each change rebuilds the matching flexbox row of TextViews from
 * scratch, so the selected styling and the accessibility text are always recomputed. On confirm it
 * passes the current picks to onSubmit, dismisses itself and logs an analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.dialog

import app.databinding.FlexCardContentBinding as DialogPersonalizeBottomBinding
import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.flexbox.FlexboxLayout

import java.util.Locale

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.main.PersonalizeViewModel

class PersonalizeBottomDialog(private val context: Context, private val personalize: Personalize, private val onSubmit: (Personalize) -> Unit) :
    WelaaaExpandTabletDialogFragment<DialogPersonalizeBottomBinding>(R.layout.bottom_sheet_personalize) {
    private val viewModel by viewModels<PersonalizeViewModel>()

    /**
     * Tablets get a fixed 480dp width converted to pixels; other devices span the full width.
     */
    override fun width(): Int {
        val context = requireContext()
        return if (Common.isTablet(context)) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // A null gender or age group in the incoming value starts as ALL. The selections are set
        // before binding so the first build already shows them as checked.
        viewModel.setSelectedGender(personalize.gender ?: Common.Gender.ALL)
        viewModel.setSelectedAgeGroup(personalize.ageGroup ?: Common.AgeGroup.ALL)
        bindGenderList()
        bindAgeGroupList()
        initObserve()
        setupListener()
    }

    private fun bindGenderList() {
        val group = binding.flexboxGender
        // The clear is required because this runs again on every selection change; without it the
        // items would pile up as duplicates.
        group.removeAllViews()
        viewModel.genderList.forEachIndexed { index, gender ->
            val isChecked = viewModel.selectedGender.value == gender
            val view = getTextView(gender.getGenderName(group.context), isChecked)
            // The click only updates the view model; the observer in initObserve then rebuilds the
            // row with the new selection checked.
            view.setOnClickListener {
                viewModel.setSelectedGender(gender)
            }
            AccessibilityHelper.initAccessibilityTypeButton(view, getAccessibilityGender(index, isChecked, gender))
            group.addView(view)
            // This must follow addView, because FlexboxLayout supplies the
            // FlexboxLayout.LayoutParams that the margin helper casts; before that the view has no
            // layout params.
            setupFilterItemMargin(view)
        }
    }

    private fun bindAgeGroupList() {
        val group = binding.flexboxAgeGroup
        group.removeAllViews()
        viewModel.ageGroupList.forEachIndexed { index, ageGroup ->
            val isChecked = viewModel.selectedAgeGroup.value == ageGroup
            val view = getTextView(ageGroup.getAgeGroupName(group.context), isChecked)
            view.setOnClickListener {
                viewModel.setSelectedAgeGroup(ageGroup)
            }
            AccessibilityHelper.initAccessibilityTypeButton(view, getAccessibilityAge(index, isChecked, ageGroup))
            group.addView(view)
            setupFilterItemMargin(view)
        }
    }

    private fun getAccessibilityGender(index: Int, isChecked: Boolean, gender: Common.Gender): String {
        val itemCount = viewModel.genderList.size
        val genderName = gender.getGenderName(context)
        val selectedAnnounce = if (isChecked) getString(R.string.selected) else ""
        // The announcement gives the position, counted from 1. For example, the first of 3 items
        // when checked reads as the selected label, the name, then "총 3개 중 1번째". When the item is
        // unchecked, the string starts with a space.
        val announce = "총 ${itemCount}개 중 ${index + 1}번째"
        return "$selectedAnnounce $genderName, $announce"
    }

    private fun getAccessibilityAge(index: Int, isChecked: Boolean, ageGroup: Common.AgeGroup): String {
        val itemCount = viewModel.ageGroupList.size
        val ageGroupName = ageGroup.getAgeGroupName(context)
        val selectedAnnounce = if (isChecked) getString(R.string.selected) else ""
        val announce = "총 ${itemCount}개 중 ${index + 1}번째"
        return "$selectedAnnounce $ageGroupName, $announce"
    }

    private fun getTextView(title: String, checked: Boolean): TextView {
        val type = if (checked) R.style.filter_item_selected else R.style.filter_item_unselected
        // The style is applied as a theme through ContextThemeWrapper. The text color and
        // background are still set explicitly below.
        val view = TextView(ContextThemeWrapper(context, type))
        view.text = title
        // Sizing in SP makes the text follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (checked) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.white_100))
            view.setBackgroundResource(R.drawable.bg_filter_item_on)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.black_100))
            view.setBackgroundResource(R.drawable.bg_filter_item_off)
        }

        return view
    }

    private fun initObserve() {
        viewModel.selectedGender.observe(viewLifecycleOwner, {
            bindGenderList()
        })
        viewModel.selectedAgeGroup.observe(viewLifecycleOwner, {
            bindAgeGroupList()
        })
    }

    /**
     * 필터 여백
     */
    private fun setupFilterItemMargin(textView: TextView) {
        val marginEnd = DPIUtil.shared.dp2px(8f).toInt()
        val marginBottom = DPIUtil.shared.dp2px(8f).toInt()
        val params = textView.layoutParams as FlexboxLayout.LayoutParams
        params.marginEnd = marginEnd
        params.bottomMargin = marginBottom
        textView.layoutParams = params
    }

    private fun setupListener() {
        binding.also {
            it.cardViewSuccess.setOnClickListener {
                // A null selection is sent as ALL, and isVerified is copied unchanged from the
                // original value.
                onSubmit.invoke(Personalize(viewModel.selectedGender.value ?: Common.Gender.ALL, viewModel.selectedAgeGroup.value ?: Common.AgeGroup.ALL, personalize.isVerified))
                dismiss()

                // Locale.ROOT keeps the lowercase enum name the same on every device locale. The
                // age range is sent as its localized display name and is null when nothing is
                // selected.
                val gender = viewModel.selectedGender.value?.name?.lowercase(Locale.ROOT)
                val age_range = viewModel.selectedAgeGroup.value?.getAgeGroupName(context)
                val params = mapOf(
                    "gender" to gender,
                    "age_range" to age_range)
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_r_popular_gender_age_view",
                    params)
            }
            it.btnClose.setOnClickListener { dismiss() }
            // The confirm card is announced as a button labeled with the confirm string.
            AccessibilityHelper.initAccessibilityTypeButton(it.cardViewSuccess, getString(R.string.confirm))
        }
    }
}
