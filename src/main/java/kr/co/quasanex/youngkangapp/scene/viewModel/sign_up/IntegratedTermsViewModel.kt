/*
 * Backs a sign-up terms screen by holding each agreement checkbox as LiveData and recomputing the
 * combined states whenever one is toggled. Each toggle handler flips its own value, then refreshes
 * the all-agree flag, the advertising master flag and the action-button flag as needed.
 * submitAgreements sends the agreement request and reports the outcome through agreementResult on
 * success or agreementError on failure. Every update uses setValue, so the handlers and API
 * callbacks must run on the main thread.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.sign_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.text.SimpleDateFormat
import java.util.Date

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserAgreements
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class IntegratedTermsViewModel : WelaaaBaseViewModel() {

    // =========================================
    // Visibility Flags (현재는 둘 다 표시)
    // =========================================
    val showUnifiedTerms = MutableLiveData(true)
    val showServiceTerms = MutableLiveData(true)

    // =========================================
    // Checked States — 전체
    // =========================================
    private val _isAllChecked = MutableLiveData(false)
    val isAllChecked: LiveData<Boolean> = _isAllChecked

    // =========================================
    // Checked States — 개별
    // =========================================
    private val _isServiceChecked = MutableLiveData(false)
    val isServiceChecked: LiveData<Boolean> = _isServiceChecked

    private val _isAdAllChecked = MutableLiveData(false)
    val isAdAllChecked: LiveData<Boolean> = _isAdAllChecked

    // =========================================
    // 광고 수신 체크
    // =========================================
    private val _isAppPushChecked = MutableLiveData(false)
    val isAppPushChecked: LiveData<Boolean> = _isAppPushChecked

    private val _isSmsChecked = MutableLiveData(false)
    val isSmsChecked: LiveData<Boolean> = _isSmsChecked

    private val _isEmailChecked = MutableLiveData(false)
    val isEmailChecked: LiveData<Boolean> = _isEmailChecked

    /**
     * Publicly mutable, but within this class it is only set from isCheckedRequiredItems(), so it
     * is true exactly when the required items are checked.
     */
    val isEnableActionButton = MutableLiveData(false)

    // =========================================
    // API 결과
    // =========================================
    private val _agreementResult = MutableLiveData<APIUserAgreements.Response>()
    val agreementResult: LiveData<APIUserAgreements.Response> = _agreementResult

    private val _agreementError = MutableLiveData<String>()
    val agreementError: LiveData<String> = _agreementError

    /**
     * Recomputed on every read, so it follows the device date and default locale at the moment it
     * is read.
     */
    val currentDate: String get() =
        SimpleDateFormat("yyyy년 MM월 dd일").format(Date())

    // =========================================
    // 필수 항목 체크 여부 확인
    // showServiceTerms=true 이면 서비스 이용 약관 필수
    // =========================================
    fun isCheckedRequiredItems(): Boolean {
        // A null value counts as unchecked; when service terms are hidden, nothing is required and
        // the result is true.
        if (showServiceTerms.getValue() == true) {
            if (!listOf(isServiceChecked).all { it.getValue() == true }) return false
        }
        return true
    }

    private fun setAllAgree() {
        // All-agree needs the required items plus at least one ad channel, e.g. service checked
        // and only SMS checked gives true, while service checked with no channels gives false.
        _isAllChecked.setValue(
            isCheckedRequiredItems() &&
                    listOf(isAppPushChecked, isSmsChecked, isEmailChecked)
                        .any { it.getValue() == true }
        )
    }

    private fun setAdAgree() {
        _isAdAllChecked.setValue(
            listOf(isAppPushChecked, isSmsChecked, isEmailChecked)
                .any { it.getValue() == true }
        )
    }

    fun setEnableActionButton() {
        isEnableActionButton.setValue(isCheckedRequiredItems())
    }

    // =========================================
    // Check Listeners
    // =========================================
    fun onAllChecked() {
        // The master value flips and is copied to every box, so from a partial state with
        // all-agree false, one tap checks everything.
        _isAllChecked.setValue(!(_isAllChecked.getValue() ?: false))
        val state = _isAllChecked.getValue() ?: false
        _isServiceChecked.setValue(state)
        _isAdAllChecked.setValue(state)
        _isAppPushChecked.setValue(state)
        _isSmsChecked.setValue(state)
        _isEmailChecked.setValue(state)
        setEnableActionButton()
    }

    fun onServiceChecked() {
        // Ad channels are untouched here, so only the all-agree and button flags need refreshing.
        _isServiceChecked.setValue(!(_isServiceChecked.getValue() ?: false))
        setAllAgree()
        setEnableActionButton()
    }

    fun onAdChecked() {
        // The ad master drives all three channels to its new value, and the all-agree flag is then
        // recomputed from those channels.
        _isAdAllChecked.setValue(!(_isAdAllChecked.getValue() ?: false))
        _isAppPushChecked.setValue(_isAdAllChecked.getValue())
        _isSmsChecked.setValue(_isAdAllChecked.getValue())
        _isEmailChecked.setValue(_isAdAllChecked.getValue())
        setAllAgree()
        setEnableActionButton()
    }

    fun onAppPushChecked() {
        _isAppPushChecked.setValue(!(_isAppPushChecked.getValue() ?: false))
        // setAllAgree and setAdAgree both read the channel values directly, so their order does
        // not change the result.
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }

    fun onSmsChecked() {
        _isSmsChecked.setValue(!(_isSmsChecked.getValue() ?: false))
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }

    fun onEmailChecked() {
        _isEmailChecked.setValue(!(_isEmailChecked.getValue() ?: false))
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }

    // =========================================
    // API 호출 (통합 약관 + 서비스 이용 약관 동의)
    // =========================================
    fun submitAgreements(authToken: String) {
        // Both terms flags are sent as true whatever the checkbox states are; the ad channel
        // choices are not set on this request.
        APIUserAgreements.Request().apply {
            terms_of_use_agree = true
            terms_of_unified_agree = true
        }.send(this, authToken, object : APIClient.Result<APIUserAgreements.Response> {
            // A null response is forwarded unchanged, so observers must handle null.
            override fun onSuccess(code: Int, response: APIUserAgreements.Response?) { _agreementResult.setValue(response) }
            // Returning true here follows APIClient.Result<Any?>'s failure contract. The message is
            // published through agreementError.
            override fun onFailure(code: Int, message: String): Boolean { _agreementError.setValue(message); return true }
        })
    }
}
