/*
 * Runs the account withdrawal screen. On view creation it reads membership flags from Common and
 * requests the owned point ("jelly") balance. When that reply arrives, updateUI shows either a
 * blocked layout or the withdrawal form. In the form, the delete button is enabled by the
 * agreement check and, for email accounts, a non-empty password. Email accounts verify the
 * password on the server before the confirm dialog appears, while other accounts go straight to
 * it. Confirming sends the delete request; on success, stored login data is cleared and the
 * sign-in screen is pushed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.MemberSecessionBinding

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICheckPassword
import kr.co.quasanex.youngkangapp.connection.request.APIDeleteMember
import kr.co.quasanex.youngkangapp.connection.request.APIOwnedPoint
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignInFragment

/**
 * The screen has two modes, decided once per load by updateUI. Most handlers below first check
 * isWithdrawImpossible, so the same delete button either closes the screen or starts withdrawal.
 */
class MemberSecessionFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment()  {

    private lateinit var binding: MemberSecessionBinding

    // 탈퇴 가능 여부
    private var hasFamilyMembership: Boolean = false
    /**
     * After checkMembershipStatus this is also true for family members, not only for a direct
     * membership.
     */
    private var hasMembership: Boolean = false
    /**
     * Filled from the owned point response's point field. It is 0 when the field is null or the
     * request fails.
     */
    private var jellyCount: Int = 0
    /**
     * Only updateUI sets this. Until the point request returns it stays false, so the form-mode
     * handlers are not blocked during that wait.
     */
    private var isWithdrawImpossible: Boolean = false
    /**
     * Folds family membership into hasMembership. For example, isMembership false with a
     * family_member type gives hasMembership true and hasFamilyMembership true.
     */
    private fun checkMembershipStatus() {
        hasMembership = Common.isMembership
        hasFamilyMembership = Common.familyDict?.type == Common.FamilyType.family_member
        if (!hasMembership && hasFamilyMembership) {
            hasMembership = true
        }
    }
    // Info 동의
    private var isAgreement = false

    /**
     * Returns early in blocked mode so it cannot disable the "confirm" button that
     * showImpossibleContent set up. For example, an email account that has agreed but has an empty
     * password gets false, so the button stays inactive.
     */
    private fun checkActivationDeleteButton() {
        if (isWithdrawImpossible) return
        val emailSocial = Common.currentSocialType == Common.SocialType.email
        val hasPassword: Boolean = binding.editTextPassword.text.toString().isNotEmpty()
        val activation = if (emailSocial) isAgreement && hasPassword else isAgreement
        binding.layoutDelete.isEnabled = activation

        if (activation) {
            binding.layoutDelete.setBackgroundResource(R.drawable.bg_button_active)
            binding.textDelete.setTextColor(resources.getColor(R.color.button_text_active, null))
        }
        else {
            binding.layoutDelete.setBackgroundResource(R.drawable.bg_button_inactive)
            binding.textDelete.setTextColor(resources.getColor(R.color.button_text_inactive, null))
        }
    }

    /**
     * Toggles the agreement flag and its check icon, then re-evaluates the delete button. It is
     * ignored in blocked mode.
     */
    fun onAgreement() {
        if (isWithdrawImpossible) return
        if (!isAgreement) {
            isAgreement = true
            binding.imageAgreement.setImageResource(R.drawable.ic_check_on)
        }
        else {
            isAgreement = false
            binding.imageAgreement.setImageResource(R.drawable.ic_check_off)
        }
        checkActivationDeleteButton()

    }

    /**
     * In blocked mode the button works as a close action. Otherwise it starts the password check
     * or the confirm dialog.
     */
    fun onDelete() {
        if (isWithdrawImpossible) {
            popFragment()
            return
        }
        // Keeps taps from going through before the agreement (and password, for email accounts)
        // conditions have enabled the button.
        if (!binding.layoutDelete.isEnabled) return
        if (Common.currentSocialType == Common.SocialType.email) {
            checkPassword()
        }
        else {
            // Non-email accounts have no password field, so they go straight to the same
            // confirmation that checkPassword shows after a successful check.
            TotalDialogUtil(context as Activity?)
                .twoButtonTitleTextDialog(Common.Mode.LightMode, getString(R.string.notice), getString(R.string.withdraw_confirm_message),
                    getString(R.string.confirm), getString(R.string.cancel),
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {
                            deleteMember()
                        }

                        override fun cancelClick() {

                        }
                    }).show(true)
        }
    }

    override fun setContent() {
        initLayout()
    }

    /**
     * Binding is inflated here with this fragment as lifecycle owner. checkWithdrawConditions
     * starts the asynchronous point request, so the layout mode is set only when that request's
     * callback runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemberSecessionBinding.inflate(inflater).apply {
            lifecycleOwner = this@MemberSecessionFragment
        }
        super.setContentView(inflater, binding.root)

        checkWithdrawConditions()


        // Re-checks the delete button after every edit, so clearing the password disables the
        // button again for email accounts.
        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 문자열 입력 전
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 문자열 입력 중
            }

            override fun afterTextChanged(s: Editable?) {
                checkActivationDeleteButton()
            }
        })

        return binding.root
    }


    /**
     * Email accounts show the stored profile email. Other social types show their own info title.
     */
    private fun bindAccount() {

        binding.textAccount.text = if (Common.currentSocialType == Common.SocialType.email) {
            Pref.welaaaAuth?.profile?.email
        } else {
            Common.currentSocialType.getInfoTitle(requireContext())
        }
    }


    /**
     * Reached through setContent. Touches on the scroll view hide the soft keyboard.
     */
    private fun initLayout() {
        setTouchHideKeyboard(binding.scrollView)
    }

    private fun checkWithdrawConditions() {
        checkMembershipStatus()
        loadOwnedJelly()
    }

    /**
     * Any one condition blocks withdrawal. For example, no membership with jellyCount 3 gives the
     * blocked layout.
     */
    private fun updateUI() {
        isWithdrawImpossible = hasMembership || hasFamilyMembership || jellyCount > 0
        if (isWithdrawImpossible) {
            showImpossibleContent()
        } else {
            showPossibleContent()
        }
    }

    /**
     * Hides the form and fills the blocked layout with a membership section and a jelly section.
     */
    private fun showImpossibleContent() {
        binding.scrollView.visibility = View.GONE
        binding.layoutImpossible.visibility = View.VISIBLE

        if (hasMembership) {
           binding.layoutMembership.visibility = View.VISIBLE
            binding.textMembershipName.text = Common.membershipInfo?.membership_info?.current_membership_display_name ?: ""
            // The type label depends on hasFamilyMembership, because hasMembership is already true
            // for family members too.
            binding.textMembershipType.text = if (hasFamilyMembership) {
                getString(R.string.family_membership)
            } else {
                getString(R.string.membership)
            }
        } else if (hasFamilyMembership) {
            binding.layoutMembership.visibility = View.VISIBLE
            binding.textMembershipName.text = Common.membershipInfo?.membership_info?.current_membership_display_name ?: ""
            binding.textMembershipType.text =  getString(R.string.family_membership)

        } else {
            binding.layoutMembership.visibility = View.GONE
        }

        if (jellyCount > 0) {
            binding.layoutJelly.visibility = View.VISIBLE
            binding.textJelly.text = getString(R.string.owned_jelly_format, jellyCount)
            // The divider appears only when both sections are visible, for example a membership
            // plus 5 jelly.
            binding.viewDivider.visibility = if (hasMembership || hasFamilyMembership) View.VISIBLE else View.GONE
        } else {
            binding.layoutJelly.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        }

        // 회원탈퇴 버튼 활성화
        binding.layoutDelete.isEnabled = true
        binding.layoutDelete.setBackgroundResource(R.drawable.bg_button_active)
        binding.textDelete.setTextColor(resources.getColor(R.color.button_text_active, null))
        binding.textDelete.text = getString(R.string.confirm)
    }

    /**
     * Shows the form with the delete button disabled until onAgreement or a password edit enables
     * it.
     */
    private fun showPossibleContent() {
        binding.scrollView.visibility = View.VISIBLE
        binding.layoutImpossible.visibility = View.GONE



        bindAccount()
        binding.layoutDelete.isEnabled = false

        // Only email accounts enter a password, matching the email-only checkPassword path in
        // onDelete.
        if (Common.currentSocialType == Common.SocialType.email) {
            binding.editTextPassword.visibility = View.VISIBLE
        } else {
            binding.editTextPassword.visibility = View.GONE
        }

        binding.textDelete.text = getString(R.string.withdraw)
    }

    /**
     * Both callbacks call updateUI, so the screen leaves its initial state whether or not the
     * request succeeds. On failure the balance is treated as 0.
     */
    private fun loadOwnedJelly() {
        APIOwnedPoint.Request().send(this, object : APIClient.Result<APIOwnedPoint.Response> {
            override fun onSuccess(code: Int, response: APIOwnedPoint.Response?) {
                response?.apply {
                    jellyCount = point ?: 0
                }
                updateUI()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                jellyCount = 0
                updateUI()
                return false
            }
        })
    }

    /**
     * Sends the current field text. A "success" code leads to the confirm dialog, any other code
     * shows the server's msg, and a null response does nothing.
     */
    private fun checkPassword() {
        APICheckPassword.Request().apply {
            password = binding.editTextPassword.text.toString()
        }.send(this, object : APIClient.Result<APICheckPassword.Response> {
            override fun onSuccess(code: Int, response: APICheckPassword.Response?) {
                response?.let {
                    if (response.code == "success") {
                        TotalDialogUtil(context as Activity?)
                            .twoButtonTitleTextDialog(Common.Mode.LightMode, getString(R.string.notice), getString(R.string.withdraw_confirm_message),
                                getString(R.string.confirm), getString(R.string.cancel),
                                listener = object : TotalDialogUtil.DialogClickListener {
                                    override fun okClick() {
                                        deleteMember()
                                    }

                                    override fun cancelClick() {

                                    }
                                }).show(true)
                    } else {
                        TotalDialogUtil(context as Activity?)
                            .oneButtonTitleTextDialog(Common.Mode.LightMode, message = response.msg, title = getString(R.string.notice),
                            okTitle = getString(R.string.confirm), listener = object : TotalDialogUtil.DialogClickListener {
                                    override fun okClick() {
                                    }

                                    override fun cancelClick() {
                                    }
                                }).show(true)
                    }

                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /**
     * Acts only on a "success" code. It clears the last social type, last email and auth in Pref,
     * then logs out. After that it hides the mini player, pushes SignInFragment and shows the
     * server message. Finally it sends the FCM token with the logout endpoint type. A null or
     * non-success reply shows nothing.
     */
    fun deleteMember() {

        APIDeleteMember.Request().send(this, object : APIClient.Result<APIDeleteMember.Response> {
            override fun onSuccess(code: Int, response: APIDeleteMember.Response?) {
                response?.let {
                    if (response.code == "success") {
                        Pref.lastSocialType = ""
                        Pref.lastEmail = ""
                        Pref.welaaaAuth = null

                        CommonLogic.onLogOut(requireContext())
                        // 재생 상태를 로그인 필요 오류로 전환
                        PlaybackManager.instance.updateErrorState(PlaybackStateCompat.STATE_ERROR, AndroidAutoManager.ErrorType.NOT_LOGIN)
                        // Hides the mini player because the account session has ended.
                        baseActivity?.isShowMiniPlayer(false)

                        pushFragment(SignInFragment())

                        TotalDialogUtil(context as Activity?)
                            .oneButtonTitleTextDialog(Common.Mode.LightMode, message = response.msg, title = getString(R.string.notice),
                                okTitle = getString(R.string.confirm), listener = object : TotalDialogUtil.DialogClickListener {
                                    override fun okClick() {
                                    }

                                    override fun cancelClick() {
                                    }
                                }).show(true)

                        CommonLogic.sendFcmToken(Common.FcmEndPointType.logout)

                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })

    }
}
