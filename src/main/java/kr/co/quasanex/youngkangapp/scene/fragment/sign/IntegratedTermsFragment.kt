/*
 * Shows a terms-agreement screen during sign-in through a data-bound view model, and finishes
 * sign-in once the agreements are accepted. Callers set a pending auth and two visibility flags
 * before the content is built. setContent then copies those flags into the view model, attaches
 * the observers and installs a back handler. onAgreeClick checks the required items and asks the
 * view model to submit. The agreementResult observer then stores the auth, waits for the
 * membership lookup and moves home. A missing auth or a back press returns to SignInFragment, and
 * an error shows a dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.databinding.FragmentIntegratedTermsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.sign_up.IntegratedTermsViewModel
import kr.co.quasanex.youngkangapp.R
class IntegratedTermsFragment @SuppressLint("ValidFragment") constructor() : SignBaseFragment() {

    lateinit var binding: FragmentIntegratedTermsBinding
    private val viewModel: IntegratedTermsViewModel by viewModels()
    /**
     * Held here until agreements succeed and written to Pref only in the agreementResult observer,
     * so leaving this screen never stores it.
     */
    private var pendingAuth: Pref.Auth? = null

    private var backPressedCallback: OnBackPressedCallback? = null
    private var showUnifiedTerms = true
    private var showServiceTerms = true

    fun setPendingAuth(pendingAuth: Pref.Auth?) {
        this.pendingAuth = pendingAuth
    }

    /**
     * Read only once, in initLayout, so changing it after the content is built updates neither the
     * view model nor the layout.
     */
    fun setShowUnifiedTerms(showUnifiedTerms: Boolean) {
        this.showUnifiedTerms = showUnifiedTerms
    }

    fun setShowServiceTerms(showServiceTerms: Boolean) {
        this.showServiceTerms = showServiceTerms
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntegratedTermsBinding.inflate(inflater).apply {
            this.fragment = this@IntegratedTermsFragment
            this.viewModel = this@IntegratedTermsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        getBaseActivity()?.isShowMiniPlayer(false)

        initLayout()
        observeViewModel()
        setupBackPressHandler()

    }

    // ─── 초기화 ───────────────────────────────────────────────────────────

    private fun initLayout() {
        this.viewModel.showUnifiedTerms.value = showUnifiedTerms
        this.viewModel.showServiceTerms.value = showServiceTerms

        // Only the unified flag hides a view here; showServiceTerms reaches the screen only
        // through the view model bound to the layout.
        binding.termsLayout.visibility =
            if (showUnifiedTerms) View.VISIBLE else View.GONE

        setTouchHideKeyboard(binding.scrollView)
    }

    private fun observeViewModel() {
        this.viewModel.agreementResult.observe(viewLifecycleOwner) { response ->
            response ?: return@observe
            val auth = pendingAuth
            // Without a pending auth there is nothing to save, so the user goes back to sign-in
            // instead of home.
            if (auth == null) {
                replaceFragment(SignInFragment())
                return@observe
            }
            // Stored first because the tracking call on the next line reads it back from Pref.
            Pref.welaaaAuth = auth
            TrackingLogic.logAnalyticsSetUserInfo(Pref.welaaaAuth)

            // Navigation waits for the membership lookup because the start tab depends on
            // Common.isEbookMembership, which this callback reads.
            CommonLogic.getMembershipCurrentLite(PlaybackManager.Companion.getInstance()) {
                // For example, an ebook membership picks the EBOOK tab as the start tab, and any
                // other result picks RECOMMEND.
                Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase else Common.MainTabType.RECOMMEND.camelCase
                CommonLogic.moveHome(requireActivity())
                updateOfflineData()
            }
        }

        // Null or empty values are ignored, so clearing the error with either does not open a
        // dialog.
        this.viewModel.agreementError.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.terms_agreement_error),
                message = "",
                listener = null
            ).show(true)
        }

        // Show the snackbar only when the value actually changes
        var lastValue: Boolean? = null
        // lastValue is local to this call, so it resets when the view is recreated. The first
        // value after that always shows a snackbar, and a repeated true or false is skipped.
        this.viewModel.isAdAllChecked.observe(viewLifecycleOwner) { value ->
            if (lastValue == value) return@observe

            lastValue = value
            val message = when (value) {
                true -> getString(R.string.ad_consent_agreed, viewModel.currentDate)
                false -> getString(R.string.ad_consent_declined, viewModel.currentDate)
            }
            showAdSnackBar(message)
        }
    }

    private fun setupBackPressHandler() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleTermsExit()
            }
        }
        // Bound to viewLifecycleOwner, so it is removed with the view. onPauseFragment and
        // onReturn switch isEnabled in between.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
    }

    override fun onBackClick() {
        handleTermsExit()
    }

    private fun handleTermsExit() {
        replaceFragment(SignInFragment())
    }

    override fun onReturn() {
        super.onReturn()
        backPressedCallback?.isEnabled = true
    }

    override fun onPauseFragment() {
        super.onPauseFragment()
        backPressedCallback?.isEnabled = false
    }

    fun onAgreeClick() {
        val auth = pendingAuth
        if (auth == null) {
            replaceFragment(SignInFragment())
            return
        }

        // The request is sent only when isCheckedRequiredItems passes. Its outcome arrives later
        // through the agreementResult or agreementError observers, not from this call.
        if (this.viewModel.isCheckedRequiredItems()) {
            this.viewModel.submitAgreements(auth.access_token)
        } else {
            showValidationCheckPopup()
        }
    }
}
