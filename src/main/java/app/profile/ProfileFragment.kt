/*
 * Shows a user's profile screen with a header and three tabs, and lets the viewer report or block
 * that user. onCreateView either inflates the tab layout or, when the user id is missing or the
 * user is blocked, shows a dialog and navigates back without returning a view. Once a view exists,
 * onViewCreated stores the user id in ProfileViewModel, requests the profile info, and observes
 * the profile, report and block results. The profile observer fills the header and builds the
 * pager and tabs. A report or block is confirmed first through ProfileReportCallback; its result
 * dialog leads through ProfileOkCallback to onConfirmDialogOk, which leaves the screen.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.databinding.HeaderTabsBinding as MainTabsBinding
import app.dialog.CommonDialog
import app.navigation.BaseFragment
import app.profile3.ProfileCallback as ProfileInfoCallback
import app.profile3.ProfileDetailViewModel
import app.viewmodel.ProfileViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog

/**
 * A null userId or a true blocked makes onCreateView return no view, so nothing below onCreateView
 * runs. When onComplete is set, it is invoked on every report or block result.
 */
class ProfileFragment(
    val userId: Int?,
    val blocked: Boolean?,
    val onComplete: (() -> Unit)?
) : BaseFragment() {

    /**
     * Passes null for onComplete and stores recordType, which the profile observer reads to open
     * the matching tab.
     */
    constructor(recordType: Common.RecordType, userId: Int?, blocked: Boolean?) : this(userId, blocked, null) {
        this.recordType = recordType
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below only hold
     * while the view exists.
     */
    var binding: MainTabsBinding? = null
    var recordType: Common.RecordType? = null

    /**
     * Scoped to this fragment by viewModels(), so the observers below share one instance with the
     * profile request.
     */
    val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.toolBar.setContentInsetsAbsolute(0, 0)
        binding!!.toolBar.setPadding(0, 0, 0, 0)

        binding!!.logo.setOnClickListener { navigateBack() }
        // The menu offers report and block; each asks for confirmation first.
        binding!!.menuIcon.setOnClickListener {
            ButtonBottomSheetDialog(getString(R.string.report), getString(R.string.block), Common.Mode.LightMode).apply {
                setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
                    override fun onButton1() { dismiss(); showReportConfirmDialog(Common.ProfileReportType.REPORT) }
                    override fun onButton2() { dismiss(); showReportConfirmDialog(Common.ProfileReportType.BLOCK) }
                })
            }.show(childFragmentManager, "report")
        }

        // The request below reads the id back from the view model, so it must be stored first; the
        // 0 fallback is not reached because a null userId returns no view.
        viewModel.userId = userId

        val profileViewModel = viewModel
        // The callback receives only an error code; codes other than 403 and 404 show nothing
        // here.
        APIProfileInfo.Request().send(
            profileViewModel.userId ?: 0,
            profileViewModel,
            ProfileInfoCallback(profileViewModel) { code ->
                // 403: blocked user, 404: profile not found
                if (code == 403) {
                    showErrorDialog(getString(R.string.common_blocked_user))
                } else if (code == 404) {
                    showErrorDialog(getString(R.string.common_nickname_not_founded))
                }
            }
        )

        // Runs on every profile emission, and each run builds a new pager adapter and tab
        // mediator.
        viewModel.profile.observe(viewLifecycleOwner) { profile: Profile ->
            val currentBinding = binding!!
            viewModel.isOfficial = profile.is_official
            BindingUtils.loadUrl(currentBinding.imageViewProfile, profile.thumbnail_image_url)
            currentBinding.textViewNickname.text = profile.nickname
            // The tab lists share the detail view model kept here; the review list passes the nickname on.
            ViewModelProvider(this@ProfileFragment)[ProfileDetailViewModel::class.java].nickname = profile.nickname
            val badgeView = binding!!.imageViewBadge
            badgeView.visibility = if (profile.is_official == true) View.VISIBLE else View.GONE
            BindingUtils.loadUrl(badgeView, profile.badge_url)
            // Compares the stored own id with userId. For example, a stored "12" with userId 12
            // counts as the own profile and hides the title bar.
            val myUserId = Pref.welaaaUserId.toInt()
            if (myUserId != userId) {
                currentBinding.constraintLayoutTitle.visibility = View.VISIBLE
                // The trailing space is kept in the shown title.
                currentBinding.textViewTitle.text = "${profile.nickname} "
            } else {
                // own profile: the title bar is hidden
                currentBinding.constraintLayoutTitle.visibility = View.GONE
                currentBinding.collapsingToolbarLayout.title = getString(2131887568)
            }
            // The pager neither saves nor restores its own state, so the adapter set below alone
            // defines the pages. Swiping is turned off, so only tab taps change the page.
            binding!!.viewPager.isSaveEnabled = false
            binding!!.viewPager.isUserInputEnabled = false
            binding!!.lifecycleOwner = viewLifecycleOwner
            val pagerAdapter = ProfilePagerAdapter(this)
            pagerAdapter.userId = userId
            // Taken from the view model, which was set from this same profile a few lines above.
            pagerAdapter.isOfficial = viewModel.isOfficial
            pagerAdapter.appBarLayout = binding!!.appBarLayout
            binding!!.viewPager.adapter = pagerAdapter
            // Positions 0, 1 and 2 are titled star, review and bookmark, in that order.
            TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
                tab.text = getString(listOf(R.string.tab_star, R.string.tab_review, R.string.tab_bookmark)[position])
            }.attach()
            val type = recordType
            if (type != null) {
                val firstTab = binding!!.tabLayout.getTabAt(0)
                val secondTab = binding!!.tabLayout.getTabAt(1)
                val thirdTab = binding!!.tabLayout.getTabAt(2)
                // opens the tab of the requested record type
                when (type.ordinal) {
                    0 -> {
                        binding!!.viewPager.setCurrentItem(0, false)
                        firstTab?.select()
                    }
                    1 -> {
                        binding!!.viewPager.setCurrentItem(1, false)
                        secondTab?.select()
                    }
                    2 -> {
                        binding!!.viewPager.setCurrentItem(2, false)
                        thirdTab?.select()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        viewModel.reportResult.observe(viewLifecycleOwner) { _: ProfileReportResponse ->
            onComplete?.invoke()
            showReportResultDialog(Common.ProfileReportType.REPORT)
        }

        viewModel.blockResult.observe(viewLifecycleOwner) { _: ProfileReportResponse ->
            onComplete?.invoke()
            showReportResultDialog(Common.ProfileReportType.BLOCK)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment drops its reference to the destroyed
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onScreenShown() {
        // Hides this screen and all its descendants from accessibility until enableClick makes it
        // important again.
        view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    override fun enableClick() {
        super.enableClick()
        view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    override fun initViews() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning null means onViewCreated is not called, so no request is sent and no observers
        // are registered.
        if (userId == null) {
            blockUser()
            return null
        }
        if (blocked == true) {
            blockDialog()
            return null
        }
        binding = MainTabsBinding.inflate(
            inflater,
            null,
            false
        )
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    private fun blockUser() {
        val errorMsg = getString(R.string.common_nickname_not_founded)
        showErrorDialog(errorMsg)
        // Navigates back at once, without waiting for the dialog. The dialog's own button also
        // navigates back.
        navigateBack()
    }

    private fun blockDialog() {
        val dialog = CommonDialog(requireActivity())
        // The dialog callback is empty, so only the navigateBack call below leaves the screen.
        dialog.showMessage(getString(R.string.common_blocked_user), "") {}
        dialog.show(true)
        navigateBack()
    }

    fun showReportConfirmDialog(profileReport: Common.ProfileReportType) {
        val dialog = CommonDialog(requireActivity())
        // The report type supplies both the title and the button text through getName, and its
        // getInfo as the body.
        dialog.showDetailedDialog(
            Common.Mode.LightMode,
            profileReport.getName(context?:requireContext()),
            profileReport.getInfo(context?:requireContext()),
            profileReport.getName(context?:requireContext()),
            onDialogCallback = ProfileReportCallback(profileReport, this)
        )
        dialog.show(true)
    }

    fun showErrorDialog(msg: String) {
        val dialog = CommonDialog(
            requireActivity()
        )
        // The confirm button navigates back, so every error dialog also closes this profile.
        dialog.showGravityMessage(
            mode = Common.Mode.LightMode,
            title = getString(R.string.common_error),
            message = msg,
            btnText = getString(R.string.common_confirm),
            onDialogCallback = { navigateBack() }
        )
        dialog.show(true)
    }

    fun showReportResultDialog(reportType: Common.ProfileReportType) {
        val dialog = CommonDialog(requireActivity())
        // The message is the report type's success text, and the OK button is handled by
        // ProfileOkCallback.
        dialog.showMessage(
            reportType.getActionSuccess(context?:requireContext()),
            "", ProfileOkCallback(this)
        )
        dialog.show(true)
    }

    /** OK on the report result leaves the reported profile. */
    fun onConfirmDialogOk() {
        navigateBack()
    }
}
