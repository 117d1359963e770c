/*
 * Turns a tap in the personalization dialog into either a confirmed selection passed to the
 * fragment's onConfirm handler or a plain dismissal, depending on the type fixed at construction,
 * reading all selection state from the fragment's view model.
 */
package app.personalize

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize

/**
 * 개인화 선택 화면 클릭 리스너
 *
 * onClick(0):
 *   → gender/ageGroup → Personalize 생성 → onConfirm → dismiss → 트래킹
 *
 * onClick(1) (기본):
 *   → dismiss()
 */
class PersonalizeClickListener(
    private val fragment: PersonalizeDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // A null selection falls back to ALL, so the handler never receives a null gender
                // or age group, while isVerified is copied unchanged from the fragment's starting
                // Personalize.
                val gender = fragment.getViewModel().genderSelectionView.value ?: Common.Gender.ALL
                val ageGroup = fragment.getViewModel().ageGroupSelectionView.value ?: Common.AgeGroup.ALL
                val personalize = Personalize(
                    gender,
                    ageGroup,
                    fragment.personalize.isVerified
                )
                fragment.onConfirm.invoke(personalize)
                fragment.dismiss()

                // Logged after dismiss from the raw selection values, so an unset selection is
                // logged as null rather than ALL.
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_r_popular_gender_age_view",
                    mapOf(
                        "gender" to fragment.getViewModel().genderSelectionView.value?.name?.lowercase(),
                        "age_range" to fragment.getViewModel().ageGroupSelectionView.value?.getAgeGroupName(fragment.hostContext)
                    )
                )
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
