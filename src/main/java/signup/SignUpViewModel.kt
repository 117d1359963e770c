package signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APISignUp
import app.detail4.RequestTrackingViewModel

/**
 * ViewModel - 회원가입 정보 입력 화면
 * 회원 타입별 필드 상태 관리
 */
class SignUpViewModel : RequestTrackingViewModel() {
    // ──── 입력 데이터 LiveData ────
    val socialType = MutableLiveData(Common.SocialType.email)
    val socialTypeContent: LiveData<Common.SocialType> get() = socialType

    val nickname = MutableLiveData<String?>()

    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val phone = MutableLiveData<String?>()
    val birthday = MutableLiveData<String>()

    private val agreeAll = MutableLiveData(false)
    // 전체 동의: 전체 선택/해제 토글
    val agreeAllView: LiveData<Boolean> get() = agreeAll

    val agreeTerms = MutableLiveData(false)
    val agreeTermsView: LiveData<Boolean> get() = agreeTerms
    private val agreePrivacy = MutableLiveData(false)
    val agreePrivacyView: LiveData<Boolean> get() = agreePrivacy
    private val agreeMarketing = MutableLiveData(false)
    val agreeMarketingView: LiveData<Boolean> get() = agreeMarketing
    private val agreeEmail = MutableLiveData(false)
    val agreeEmailView: LiveData<Boolean> get() = agreeEmail
    private val agreeSms = MutableLiveData(false)
    val agreeSmsView: LiveData<Boolean> get() = agreeSms
    private val agreePush = MutableLiveData(false)
    val agreePushView: LiveData<Boolean> get() = agreePush
    private val agreeEvent = MutableLiveData(false)
    val agreeEventView: LiveData<Boolean> get() = agreeEvent
    val allValid = MutableLiveData(false)

    // 에러 메시지
    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorMessageView = errorMessage

    // 회원가입 인증 결과
    val authError: MutableLiveData<APISignUp.AuthWithError> = MutableLiveData()
    val authErrorView = authError

    fun getTodayDate(): String {
        // The format uses the default locale and the current time, for example "2024년 03월 05일".
        val sdf = SimpleDateFormat("yyyy년 MM월 dd일")
        return sdf.format(Date())
    }

    /**
     * 필수 약관 체크 여부
     */
    fun isRequiredChecked(): Boolean {
        // Marketing counts as required here, so all three of terms, privacy and marketing must be
        // true.
        return listOf(agreeTermsView, agreePrivacyView, agreeMarketingView)
            .all { it.value == true }
    }

    /**
     * 폼 필수 입력 검증
     */
    fun isFormValid(): Boolean {
        // The required fields depend on socialType. email needs four fields, apple needs two,
        // naver, google and kakao need lastName, and any other type needs firstName.
        return when (socialType.value) {
            Common.SocialType.email -> {
                // null and empty strings both fail the check.
                listOf(firstName.value, lastName.value, phone.value, birthday.value)
                    .all { !it.isNullOrEmpty() }
            }

            Common.SocialType.apple -> {
                !firstName.value.isNullOrEmpty() && !lastName.value.isNullOrEmpty()
            }

            Common.SocialType.naver,
            Common.SocialType.google,
            Common.SocialType.kakaotalk -> {
                !lastName.value.isNullOrEmpty()
            }

            else -> {
                !firstName.value.isNullOrEmpty()
            }
        }
    }

    /**
     * 이메일 수신 동의 토글
     */
    fun onAgreeEmailChanged() {
        // This flips email consent, and sms, push and event copy the new value.
        agreeEmail.value = agreeEmail.value != true
        agreeSms.value = agreeEmail.value
        agreePush.value = agreeEmail.value
        agreeEvent.value = agreeEmail.value
        // updateAgreeAllEnabled reads sms, push and event, so it must run after they are set.
        updateAgreeAllEnabled()
        updateSubmitEnabled()
    }

    /**
     * 전체 동의 토글
     */
    fun onAgreeAllChanged() {
        // All seven items copy the flipped agreeAll value.
        agreeAll.value = agreeAll.value != true
        agreeTerms.value = agreeAll.value
        agreePrivacy.value = agreeAll.value
        agreeMarketing.value = agreeAll.value
        agreeEmail.value = agreeAll.value
        agreeSms.value = agreeAll.value
        agreePush.value = agreeAll.value
        agreeEvent.value = agreeAll.value
        updateSubmitEnabled()
    }

    /**
     * SMS 수신 동의 토글
     */
    fun onAgreeSmsChanged() {
        agreeSms.value = agreeSms.value != true
        updateAgreeAllEnabled()
        // Email is recomputed from its children, and it becomes false only when sms, push and
        // event are all false.
        updateAgreeEmailState()
        updateSubmitEnabled()
    }

    /**
     * 이벤트 알림 동의 토글
     */
    fun onAgreeEventChanged() {
        agreeEvent.value = agreeEvent.value != true
        updateAgreeAllEnabled()
        updateAgreeEmailState()
        updateSubmitEnabled()
    }

    /**
     * 마케팅 정보 수신 동의 토글
     */
    fun onAgreeMarketingChanged() {
        agreeMarketing.value = agreeMarketing.value != true
        updateAgreeAllEnabled()
        updateSubmitEnabled()
    }

    /**
     * 개인정보 수집 동의 토글
     */
    fun onAgreePrivacyChanged() {
        agreePrivacy.value = agreePrivacy.value != true
        updateAgreeAllEnabled()
        updateSubmitEnabled()
    }

    /**
     * 푸시 알림 동의 토글
     */
    fun onAgreePushChanged() {
        agreePush.value = agreePush.value != true
        updateAgreeAllEnabled()
        updateAgreeEmailState()
        updateSubmitEnabled()
    }

    /**
     * 이용약관 동의 토글
     */
    fun onAgreeTermsChanged() {
        agreeTerms.value = agreeTerms.value != true
        updateAgreeAllEnabled()
        updateSubmitEnabled()
    }

    /**
     * 서브 약관 중 하나라도 체크 시 이메일 수신 자동 체크
     */
    private fun updateAgreeEmailState() {
        // For example, sms=false, push=true and event=false gives email=true.
        agreeEmail.value = listOf(agreeSmsView, agreePushView, agreeEventView)
            .any { it.value == true }
    }

    /**
     * 전체 동의 자동 토글 from 필수 약관 + 서브 약관
     */
    private fun updateAgreeAllEnabled() {
        // Terms is part of this check, so agreeAll stays false while terms is unchecked.
        val required = listOf(agreeTermsView, agreePrivacyView, agreeMarketingView)
            .all { it.value == true }
        val subTerms = listOf(agreeSmsView, agreePushView, agreeEventView)
            .any { it.value == true }
        // Terms, privacy and marketing must be true, plus at least one of sms, push or event.
        agreeAll.value = required && subTerms
    }

    /**
     * 전체 폼 유효성 검증
     */
    fun updateSubmitEnabled() {
        // Submit requires the three required items and a valid form. The email type also has an
        // extra check on phone and birthday.
        allValid.value = isRequiredChecked() && isFormValid() &&
                (socialType.value != Common.SocialType.email || phone.value == birthday.value)
    }

    /** The social account's password (its access token), sent with the SNS e-mail check and the sign-up; kept in nickname. */
    val password: MutableLiveData<String?> get() = nickname

    /** Marketing consent, which the sign-up screens announce with a snackbar on each change. */
    val ad_indicator: LiveData<Boolean> get() = agreeMarketing

    /** The server's sign-up answer, for the screens' result handlers. */
    val errorMessageResultFromAPI: MutableLiveData<APISignUp.AuthWithError> get() = authError

    /** The e-mail the SNS sign-up form edits: lastName, as on the e-mail form (the SNS check fills it, isFormValid reads it). */
    val email: MutableLiveData<String?> get() = lastName

    /** Whether the submit button is enabled, as the SNS sign-up binding reads it. */
    val signUpButtonEnabled: LiveData<Boolean> get() = allValid

    /** A message the sign-up screen shows in a dialog. */
    val popupDialogData = MutableLiveData<String?>()

    /** A terms page the sign-up screen opens. */
    val openTermsDetail = MutableLiveData<app.webview.PopupData>()

    /** The all-terms page the "agree all" row opens. */
    val popupAgreeAllDetail = MutableLiveData<app.webview.PopupData>()

    /** A message the sign-up screen shows as its bottom popup. */
    val showBottomPopup = MutableLiveData<String?>()
}
