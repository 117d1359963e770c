/*
 * Shows the member's account screen with name, login provider, verification badge, phone number
 * and an editable email, and lets the member start identity verification or save a changed email.
 * Data flows from the view model's LiveData into the binding. A userInfo emission triggers bindUI,
 * which reads Common.userInfo and Pref rather than the emitted value. Email changes and update
 * results re-evaluate the save button. Leaving the email field asks the view model to check the
 * pending request, and the save button sends it. The binding exists only between onCreateView and
 * onDestroyView, so every helper assumes the view is alive.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.setDelegate
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.setUrlParam
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.setCancelable
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.setTitle
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.setHostName
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.databinding.FormBinding2 as MemberInfoBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.MemberInfoViewModel
import kr.co.quasanex.youngkangapp.R
class MemberInfoFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {

    private var _binding: MemberInfoBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so use it only from view-lifecycle callbacks
     * and listeners.
     */
    private val binding get() = _binding!!

    private val vm: MemberInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemberInfoBinding.inflate(inflater, container, false)
        // Exposes the fragment to the layout's data-binding expressions.
        binding.fragment = this
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view tree.
        _binding = null
        super.onDestroyView()
    }

    override fun setContent() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Lets LiveData bound in the layout follow the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            viewModel = vm
        }

        setTouchHideKeyboard(binding.scrollView)
        // The request is fired before observers attach; LiveData replays its current value to a
        // new active observer, so an early result is still delivered.
        initLoad()
        initObserver()
        setupClickListener()
        setupFocusListener()
    }

    private fun initLoad() {
        vm.requestUserInfo()
    }

    private fun initObserver() {
        vm.userInfo.observe(viewLifecycleOwner) {
            bindUI()
        }
        // After an update result the popup is shown, the button is re-checked and the email loses
        // focus, which fires the focus listener and so calls checkUpdateUserInfo again.
        vm.userInfoUpdate.observe(viewLifecycleOwner) {
            showUpdateUserPopup()

            checkActionButton()
            focusOut()
        }
        vm.email.observe(viewLifecycleOwner) {
            checkActionButton()
        }
        // Hidden first; bindMessage decides the final visibility.
        vm.emailMessage.observe(viewLifecycleOwner) { messageList ->
            binding.textViewEmailMessage.visibility = View.GONE
            bindMessage(binding.textViewEmailMessage, messageList)
        }
    }

    private fun focusOut() {
        binding.edtEmail.clearFocus()
    }

    /**
     * Joins messages with newlines and no trailing newline, e.g. ["a", "b"] becomes "a\nb"; a null
     * or empty list hides the view and blanks its text.
     */
    private fun bindMessage(textView: TextView, messageList: List<String>?) {
        var message = ""
        if (messageList.isNullOrEmpty()) {
            textView.visibility = View.GONE
            textView.text = ""
            return
        }

        messageList.forEachIndexed { index, msg ->
            message += if (index != messageList.size - 1) "$msg\n" else msg
        }

        textView.apply {
            visibility = View.VISIBLE
            text = message
        }
    }

    /**
     * Pushes a verification web view. On success it re-sends tracking info, reloads user info,
     * which re-runs bindUI through the observer, and pops the verification fragment. On failure it
     * pops whatever fragment is on top.
     */
    private fun onVerification() {
        val fragment = VerificationWebViewFragment().also {
            it.setHostName("profile")
            it.setTitle(getString(R.string.verificationTitle))
            it.setCancelable(true)
            // The query string is formed by prefixing "?" to the shared parameter constant.
            it.setUrlParam("?" + Common.VERIFICATION_FOREGN_PARAM)
            it.setDelegate(object : Delegate.Action1<Boolean> {
                override fun run(isSuccess: Boolean) {
                    if (isSuccess) {
                        CommonLogic.sendIntegratedTrackingUserInfo(true)
                        vm.requestUserInfo()
                        (it.requireActivity() as WelaaaBaseActivity).popBackStack(it, true)
                    } else {
                        (it.requireActivity() as WelaaaBaseActivity).getTopFragment()?.popFragment()
                    }
                }
            })
        }

        pushFragment(fragment)
    }

    private fun bindUI() {
        bindSocial()

        val userInfo = Common.userInfo
        // The name comes from the stored auth profile, not from userInfo.
        binding.tvName.text = Pref.welaaaAuth?.profile?.name

        // The badge is shown only when is_verified converts to true, so a missing userInfo hides
        // it.
        binding.textViewCertified.visibility =
            if (userInfo?.is_verified.toBoolean()) View.VISIBLE else View.GONE

        // The email section is shown for every login type except email and cylearn.
        binding.linearLayoutEmail.visibility = if (Common.currentSocialType != Common.SocialType.email && Common.currentSocialType != Common.SocialType.cylearn)
            View.VISIBLE else View.GONE

        // The phone text is replaced only when a non-empty number exists; otherwise the view keeps
        // its previous text.
        userInfo?.mobile_no?.let {
            if (it.isNotEmpty()) {
                binding.tvPhone.text = PhoneNumberUtils.formatNumber(it)
            }
        }
    }

    private fun bindSocial() {
        val type = Common.currentSocialType

        // For email login the title is the account email; other types use their own login title.
        binding.imageViewSocial.setImageResource(type.imageResource)

        when (type) {
            Common.SocialType.email -> {
                binding.tvSocialTitle.text = Pref.welaaaAuth?.profile?.email
            }
            else -> {
                binding.tvSocialTitle.text = type.getLoginTitle(requireContext())
            }
        }

        // The four external login kinds stored in Pref override the icon and title regardless of
        // currentSocialType.
        if (Pref.lastSocialType == "external"
            || Pref.lastSocialType == "cylearn"
            || Pref.lastSocialType == "aiep"
            || Pref.lastSocialType == "tagme"
        ) {
            binding.imageViewSocial.visibility = View.GONE
            binding.tvSocialTitle.text = getString(R.string.externalLoginTitle)
        }
    }

    /**
     * 사용자 정보 수정 버튼 체크
     */
    private fun checkActionButton() {
        // Selected state and clickability both follow actionButtonCheck, which is evaluated twice.
        binding.btnSave.apply {
            isSelected = vm.actionButtonCheck()
            isClickable = vm.actionButtonCheck()
        }
    }

    private fun setupClickListener() {
        binding.apply {
            txtVerifiedEmail.setOnClickListener {
                // The same four external login kinds send verification to the external permission
                // flow for ACCOUNT_INFO instead of the web view.
                if (Pref.lastSocialType == "external"
                    || Pref.lastSocialType == "cylearn"
                    || Pref.lastSocialType == "aiep"
                    || Pref.lastSocialType == "tagme"
                ) {
                    CommonLogic.loadExternalPermission(
                        activity,
                        Common.ExternalFunctionType.ACCOUNT_INFO.getName()
                    )
                } else {
                    onVerification()
                }
            }

            btnSave.setOnClickListener {
                // Only aiep is diverted; the other external kinds save normally.
                if (Pref.lastSocialType == "aiep") {
                    CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.ACCOUNT_INFO.getName())
                } else {
                    vm.updateUserInfo(setupRequestObject())
                }
            }
        }
    }

    private fun setupFocusListener() {
        binding.edtEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Validation runs when the field loses focus and feeds the email and message
                // LiveData.
                vm.checkUpdateUserInfo(setupRequestObject())
            }
        }
    }

    /**
     * The email is sent only when it differs from the stored one; an unchanged email becomes null.
     * The second field is always null.
     */
    private fun setupRequestObject(): APIUpdateUserInfo.UserInfoRequest {
        return APIUpdateUserInfo.UserInfoRequest(
            if (vm.email.value != Common.userInfo?.email) vm.email.value else null,
            null
        )
    }

    /**
     * A one-button light-mode notice whose callbacks do nothing, so it only informs the member.
     */
    private fun showUpdateUserPopup() {
        TotalDialogUtil(
            context as Activity?
        ).oneButtonTitleTextDialog(
            mode = Common.Mode.LightMode,
            title = getString(R.string.updateUserPopupTitle),
            message = getString(R.string.updateUserPopupMessage),
            okTitle = getString(R.string.updateUserPopupButton),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                }

                override fun cancelClick() {
                }
            }).show(true)
    }
}
