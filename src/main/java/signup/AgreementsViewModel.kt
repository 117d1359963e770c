/*
 * Holds the terms screen's checkbox state as LiveData and keeps the groups consistent after each
 * toggle. Each toggle method flips one box, copies it into the boxes that depend on it, then
 * recomputes agreeAll and agreeEnabledState through the update helpers. Those helpers must run
 * after the boxes they read are set. isRequiredAgreed is the single gate behind both the next
 * button and canSubmit.
 */
package signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.request.APIUserAgreements
import app.detail4.RequestTrackingViewModel

/**
 * ViewModel - 이용약관 동의 화면
 * 체크박스 토글, 필수 항목 검증, API 결과 반영
 */
class AgreementsViewModel : RequestTrackingViewModel() {
    val allowNext = MutableLiveData(true)
    val allowNextView: LiveData<Boolean> get() = allowNext

    val requiredAllowed = MutableLiveData(true)
    val requiredAllowedView: LiveData<Boolean> get() = requiredAllowed

    val agreeAll = MutableLiveData(false)
    // 전체 동의: 전체 선택/해제 토글
    val agreeAllView: LiveData<Boolean> get() = agreeAll

    val agreeItems = MutableLiveData(false)
    val agreeItemsView: LiveData<Boolean> get() = agreeItems

    val agreeRequired = MutableLiveData(false)
    val agreeRequiredView: LiveData<Boolean> get() = agreeRequired
    val agreeOption = MutableLiveData(false)
    val agreeOptionView: LiveData<Boolean> get() = agreeOption
    val agreeMarketing = MutableLiveData(false)
    val agreeMarketingView: LiveData<Boolean> get() = agreeMarketing
    val agreePush = MutableLiveData(false)
    val agreePushView: LiveData<Boolean> get() = agreePush
    val agreeEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)

    val agreementsResponse: MutableLiveData<APIUserAgreements.Response?> =
        MutableLiveData()
    val agreementsResponseView: LiveData<APIUserAgreements.Response?> = agreementsResponse

    // 에러 메시지
    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorMessageView = errorMessage

    fun isRequiredAgreed(): Boolean {
        // When requiredAllowed is not true (false or null), nothing is required and the gate
        // opens. It defaults to true, so agreeItems normally decides the result.
        if (requiredAllowed.value != true) return true
        return listOf(agreeItemsView).all { it.value == true }
    }

    fun onAgreeTermsChanged() {
        // Flips the required group, then copies its new value to option, marketing and push, so
        // all four end up equal.
        agreeRequired.value = agreeRequired.value != true
        agreeOption.value = agreeRequired.value
        agreeMarketing.value = agreeRequired.value
        agreePush.value = agreeRequired.value
        updateAgreeAllState()
        updateNextEnabled()
    }

    fun onAgreeAllChanged() {
        // Example: starting from all false, one call sets agreeAll and every item to true, and
        // because agreeItems is then true, agreeEnabledState becomes true; a second call clears
        // them all.
        agreeAll.value = agreeAll.value != true
        agreeItems.value = agreeAll.value
        agreeRequired.value = agreeAll.value
        agreeOption.value = agreeAll.value
        agreeMarketing.value = agreeAll.value
        agreePush.value = agreeAll.value
        updateNextEnabled()
    }

    // 하위 항목 중 하나라도 체크되면 상위 항목 체크
    fun updateRequiredState() {
        agreeRequired.value = listOf(agreeOptionView, agreeMarketingView, agreePushView)
            .any { it.value == true }
    }

    fun updateAgreeAllState() {
        // agreeAll needs the required gate plus at least one of option, marketing or push, so
        // under the default requiredAllowed it stays false while agreeItems is false.
        agreeAll.value = isRequiredAgreed() &&
                listOf(agreeOptionView, agreeMarketingView, agreePushView).any { it.value == true }
    }

    fun updateNextEnabled() {
        agreeEnabledState.value = isRequiredAgreed()
    }

    fun toggleMarketingAgreement() {
        agreeMarketing.value = !(agreeMarketing.value ?: false)
        updateRequiredState()
        updateAgreeAllState()
        updateNextEnabled()
    }

    /** The required group's toggle, under the name the terms screen's rows call it by. */
    fun toggleRequiredAgreement() = onAgreeTermsChanged()

    /** Submitting needs what enables the agree button: the required agreements. */
    fun canSubmit() = isRequiredAgreed()
}
