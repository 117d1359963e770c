/*
 * Holds the state of a sign-up screen for email and social accounts and sends the related server
 * requests. Form inputs are public MutableLiveData for two-way binding. Consent flags are private
 * mutable values with read-only LiveData views, changed only by the on*Checked handlers. Each
 * handler toggles one flag, recomputes the summary flags (ad-all, all-agree) and then the
 * action-button state. Requests go out through APIClient request objects, and their callbacks
 * write into emailDuplicate, the email/name inputs, or signUpResult.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.sign_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.SocialType
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIEmailValidate
import kr.co.quasanex.youngkangapp.connection.request.APISignUp
import kr.co.quasanex.youngkangapp.connection.request.APISnsEmailCheck
import kr.co.quasanex.youngkangapp.connection.request.APISocialSignUp
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class SignUpViewModel: WelaaaBaseViewModel() {

    /**
     * Starts as email. The social type decides which inputs isInputRequiredItems demands and
     * whether setEnableActionButton also requires matching passwords.
     */
    val socialType = MutableLiveData<SocialType>(SocialType.email)
    /**
     * Sent in the password field by both loadSocialInfo and signUpSocial.
     */
    val accessToken = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordCheck = MutableLiveData<String>()

    /**
     * Each consent flag starts false and is exposed read-only, so outside code can change it only
     * through the toggle handlers below.
     */
    private val _isAllChecked = MutableLiveData<Boolean>(false)
    val isAllChecked: LiveData<Boolean> = _isAllChecked
    private val _isTermChecked = MutableLiveData<Boolean>(false)
    val isTermChecked:  LiveData<Boolean> = _isTermChecked
    private val _isServiceChecked = MutableLiveData<Boolean>(false)
    val isServiceChecked:  LiveData<Boolean> = _isServiceChecked
    private val _isInformationChecked = MutableLiveData<Boolean>(false)
    val isInformationChecked:  LiveData<Boolean> = _isInformationChecked
    private val _isAdAllChecked = MutableLiveData<Boolean>(false)
    val isAdAllChecked:  LiveData<Boolean> = _isAdAllChecked
    private val _isAppPushChecked = MutableLiveData<Boolean>(false)
    val isAppPushChecked:  LiveData<Boolean> = _isAppPushChecked
    private val _isSmsChecked = MutableLiveData<Boolean>(false)
    val isSmsChecked:  LiveData<Boolean> = _isSmsChecked
    private val _isEmailChecked = MutableLiveData<Boolean>(false)
    val isEmailChecked: LiveData<Boolean> = _isEmailChecked

    /**
     * Within this class it is recomputed only by setEnableActionButton. Text input changes do not
     * trigger that here; the method is public so it can be called after them.
     */
    val isEnableActionButton = MutableLiveData(false)

    /**
     * Receives the server message when the email check reports failure, or an empty string if the
     * message is null.
     */
    private val _emailDuplicate = MutableLiveData<String>()
    val emailDuplicate: LiveData<String> = _emailDuplicate

    private val _signUpResult = MutableLiveData<APISignUp.AuthWithError>()
    val signUpResult: LiveData<APISignUp.AuthWithError> = _signUpResult

    /**
     * Ad-all becomes true when any of the three ad channels is on. For example, with only SMS on
     * it is true.
     */
    private fun setAdAgree(){
        _isAdAllChecked.value = listOf(isAppPushChecked, isSmsChecked, isEmailChecked).any{ item -> item.value == true}
    }

    /**
     * All-agree needs service and information consent plus at least one ad channel; the term flag
     * is not read here. Example: service, information and email on, with push and SMS off, gives
     * true.
     */
    private fun setAllAgree(){
        val requiredAgreed = listOf(isServiceChecked, isInformationChecked).all { it.value==true }
        val adAgreed = listOf(isAppPushChecked, isSmsChecked, isEmailChecked).any { it.value==true }
        _isAllChecked.value = requiredAgreed && adAgreed
    }

    /**
     * Rebuilt from the current time on every read.
     */
    val currentDate: String get() {
        return SimpleDateFormat("yyyy년 MM월 dd일").format(Date())
    }

    /**
     * A null flag counts as unchecked.
     */
    fun isCheckedRequiredItems() : Boolean =
        listOf(isTermChecked, isServiceChecked, isInformationChecked).all{ it.value == true}

    /**
     * Required inputs depend on the social type. For example, naver needs both name and email. A
     * null social type falls to the else branch, which needs only userName.
     */
    fun isInputRequiredItems(): Boolean {
        return when(socialType.value) {
            SocialType.email -> listOf(userName, email, password, passwordCheck).all { it.value.isNullOrEmpty() == false }
            SocialType.naver -> listOf(userName, email).all { it.value.isNullOrEmpty() == false }
            SocialType.kakaotalk,SocialType.google,SocialType.facebook -> listOf(email).all { it.value.isNullOrEmpty() == false  }
            else -> listOf(userName).all { it.value.isNullOrEmpty() == false }
        }
    }

    /**
     * The name must be non-null and empty, because a null name makes the safe call yield null,
     * which is not true. Kakaotalk and facebook never show the popup.
     */
    fun isShowInputNamePopup() : Boolean =
        userName.value?.isEmpty() == true && listOf(SocialType.kakaotalk, SocialType.facebook).contains(socialType.value) == false

    /**
     * A null email is matched as an empty string.
     */
    fun isValidationEmail() : Boolean = Common.EMAIL_ADDRESS.matcher(email.value ?: "").matches()

    /**
     * Two null values compare equal, so this is true when both are unset. setEnableActionButton
     * reaches it only after isInputRequiredItems has required both to be non-empty for the email
     * type.
     */
    fun isValidationPassword() : Boolean = password.value == passwordCheck.value

    fun loadEmailValidate(){
        val request = APIEmailValidate.Request()
        // With no email, the method returns before any request is built.
        request.email = email.value ?: return
        request.send(this, object: APIClient.Result<APIEmailValidate.EmailValidate> {
            override fun onSuccess(rtnCode: Int, rtnData: APIEmailValidate.EmailValidate?) {
                if(rtnData != null){
                    // Only a success value other than "1" writes emailDuplicate. A passing check
                    // leaves any earlier message in place.
                    if (rtnData.success != "1") {
                        _emailDuplicate.value = rtnData.msg ?: ""
                    }

                }
            }

            override fun onFailure(rtnCode: Int, rtnMessage: String): Boolean {
                return false
            }
        })
    }

    fun loadSocialInfo() {
        val request = APISnsEmailCheck.Request()
        // The social type's enum name is sent as the username, and the access token as the
        // password. Missing values become empty strings.
        request.username = socialType.value?.name?: ""
        request.password = accessToken.value?:""
        request.send(this, object: APIClient.Result<APISnsEmailCheck.SnsEmailData?> {
            override fun onSuccess(rtnCode: Int, rtnData: APISnsEmailCheck.SnsEmailData?) {
                // Each input is overwritten only when the response supplies that field.
                rtnData?.email?.let { email.value = it }
                rtnData?.name?.let { userName.value = it }
            }

            override fun onFailure(rtnCode: Int, rtnMessage: String): Boolean {
                return true
            }
        })
    }

    /**
     * Ad-all is flipped first, and its new value is copied to all three channels before all-agree
     * is recomputed. Example: with ad-all false, one call sets push, SMS and email to true.
     */
    fun onAdChecked(){
        _isAdAllChecked.value = (isAdAllChecked.value?:false).not()
        _isAppPushChecked.value = isAdAllChecked.value
        _isSmsChecked.value = isAdAllChecked.value
        _isEmailChecked.value = isAdAllChecked.value
        setAllAgree()
        setEnableActionButton()
    }

    /**
     * Every flag is set directly to the new all-agree value, so neither setAllAgree nor setAdAgree
     * is called.
     */
    fun onAllChecked(){
        _isAllChecked.value = (isAllChecked.value?:false).not()
        _isTermChecked.value = isAllChecked.value
        _isServiceChecked.value = isAllChecked.value
        _isInformationChecked.value = isAllChecked.value
        _isAdAllChecked.value = isAllChecked.value
        _isAppPushChecked.value = isAllChecked.value
        _isSmsChecked.value = isAllChecked.value
        _isEmailChecked.value = isAllChecked.value
        setEnableActionButton()
    }

    /**
     * Both summary methods read the current channel values, so they must run after the toggle.
     * Their order relative to each other does not change the result.
     */
    fun onAppPushChecked(){
        _isAppPushChecked.value = (isAppPushChecked.value?:false).not()
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }

    fun onEmailChecked(){
        _isEmailChecked.value = (isEmailChecked.value?:false).not()
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }

    /**
     * Information, service and term do not feed ad-all, so only all-agree is recomputed.
     */
    fun onInformationChecked(){
        _isInformationChecked.value = (isInformationChecked.value?:false).not()
        setAllAgree()
        setEnableActionButton()
    }

    fun onServiceChecked(){
        _isServiceChecked.value = (isServiceChecked.value?:false).not()
        setAllAgree()
        setEnableActionButton()
    }
    fun onSmsChecked(){
        _isSmsChecked.value = (isSmsChecked.value?:false).not()
        setAllAgree()
        setAdAgree()
        setEnableActionButton()
    }
    fun onTermChecked(){
        _isTermChecked.value = (isTermChecked.value?:false).not()
        setAllAgree()
        setEnableActionButton()
    }

    /**
     * Enabling needs the required consents and the required inputs. For the email type, the
     * passwords must also match. Example: email type with every input filled but different
     * passwords gives false.
     */
    fun setEnableActionButton() {
        var isEnable = (isCheckedRequiredItems() && isInputRequiredItems())

        if (isEnable) {
            if (socialType.value == SocialType.email) {
                isEnable = isValidationPassword()
            }
        }

        isEnableActionButton.value = isEnable
    }

    fun signUpEmail() {
        val request = APISignUp.Request()
        request.email = email.value ?: ""
        request.password = password.value ?: ""
        request.check_password = passwordCheck.value ?: ""
        request.name = userName.value ?: ""
        // Privacy consent comes from the information flag and terms-of-use consent from the
        // service flag. The unified-terms and age-limit flags are always sent as true.
        request.privacy_agree = isInformationChecked.value ?: false
        request.terms_of_use_agree = isServiceChecked.value ?: false
        request.terms_of_unified_agree = true;
        request.appPushAgree = isAppPushChecked.value ?: false
        request.smsReceiveAgree = isSmsChecked.value ?: false
        request.emailReceiveAgree = isEmailChecked.value ?: false
        request.ageLimitAgree = true;

        request.send(this, object : APIClient.Result<APISignUp.AuthWithError> {
            override fun onSuccess(rtnCode: Int, rtnData: APISignUp.AuthWithError?) {
                // A null response body is ignored, so signUpResult changes only when data arrives.
                rtnData ?: return
                _signUpResult.value = rtnData
            }

            override fun onFailure(rtnCode: Int, rtnMessage: String): Boolean {
                return false
            }

        })
    }

    fun signUpSocial() {
        val request = APISocialSignUp.Request()
        request.socialType = socialType.value?.name ?: ""
        request.email = email.value ?: ""
        request.name = userName.value ?: ""
        request.password = accessToken.value ?: ""
        request.privacy_agree = isInformationChecked.value ?: false
        // Here terms-of-use consent is taken from the term flag, and the access token is sent as
        // the password.
        request.terms_of_use_agree = _isTermChecked.value ?: false
        request.terms_of_unified_agree = true
        request.appPushAgree = isAppPushChecked.value ?: false
        request.smsReceiveAgree = isSmsChecked.value ?: false
        request.emailReceiveAgree = isEmailChecked.value ?: false
        request.ageLimitAgree = true

        request.send(this, object : APIClient.Result<APISignUp.AuthWithError> {
            override fun onSuccess(rtnCode: Int, rtnData: APISignUp.AuthWithError?) {
                rtnData ?: return
                _signUpResult.value = rtnData
            }

            override fun onFailure(rtnCode: Int, rtnMessage: String): Boolean {
                return false
            }
        })
    }
}
