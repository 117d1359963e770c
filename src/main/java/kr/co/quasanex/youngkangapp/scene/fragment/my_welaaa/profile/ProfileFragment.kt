/*
 * Shows a user's profile page, with a header and three tabbed record lists, and lets the viewer
 * report or block that user. onCreateView builds no view when the user id is null or isBlocked is
 * true; it shows a dialog and pops the fragment instead. Otherwise onViewCreated wires the more
 * button, asks ProfileViewModel to load the profile and observes its LiveData. Each profile
 * emission fills the header and rebuilds the pager and tabs. Report and block run as a fixed
 * chain: bottom sheet, confirmation dialog, view model call, then an observer that fires
 * blockCallback and shows a success dialog that leaves the screen.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.databinding.HeaderTabsBinding as FragmentProfileBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ProfileReportType
import kr.co.quasanex.youngkangapp.common.Common.RecordType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileViewModel

/**
 * The arguments are held as constructor fields rather than in an arguments Bundle. A null userId
 * makes onCreateView bail out, and blockCallback runs after a report or block completes.
 */
@SuppressLint("ValidFragment")
class ProfileFragment(private val userId: Int?, private val isBlocked: Boolean?, private val blockCallback: (() -> Unit)? = null) : WelaaaBaseFragment() {
    /**
     * Non-null only from inflation in onCreateView until onDestroyView; reading binding outside
     * that window throws.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding: FragmentProfileBinding
        get() = _binding!!

    val vm: ProfileViewModel by viewModels()

    /**
     * Selects the tab to open on; stays null, leaving the pager on page 0, unless the secondary
     * constructor is used.
     */
    private var recordType: RecordType? = null

    /**
     * Same as the primary constructor but preselects a tab; blockCallback stays null, so a
     * completed report or block only shows the success dialog.
     */
    constructor(
        recordType: RecordType,
        userId: Int?,
        isBlocked: Boolean?
    ) : this(
        userId,
        isBlocked
    ) {
        this.recordType = recordType
    }

    /**
     * The getProfile callback receives a status code: 403 shows the blocked message and 404 the
     * withdrawn-member message, and either dialog pops the fragment on OK; any other code is
     * ignored here.
     */
    private fun initLoad() {
        vm.setUserId(userId)
        vm.getProfile {
            if(it == 403) {
                showSecessionMember(getString(R.string.blocked_profile_message))
            } else if(it == 404) {
                showSecessionMember(getString(R.string.secession_member_message))
            }
        }
    }

    private fun initObserver() {
        vm.profileInfo.observe(viewLifecycleOwner) {
            // Stored before setViewPager runs below, because the adapter copies vm.isOfficial when
            // it is built.
            vm.isOfficial = it.is_official

            binding.imageViewProfile.loadUrl(it.thumbnail_image_url, null)
            binding.subtitleText.text = it.nickname

            // A null is_official counts as not official, so the badge stays hidden.
            binding.imageViewBadge.isVisible = it.is_official == true
            binding.imageViewBadge.loadUrl(it.badge_url)

            // Viewing your own profile hides the title bar and puts the my-profile string in the
            // header; anyone else's profile shows their nickname, with a trailing space, in the
            // title.
            if (Pref.welaaaUserId.toInt() == userId) {
                binding.constraintLayoutTitle.visibility = View.GONE
                binding.headerView.setTitle(getString(R.string.my_profile))
            } else {
                binding.constraintLayoutTitle.visibility = View.VISIBLE

                val name = "${it.nickname} "
                binding.titleText.text = "$name"

            }

            // Runs on every emission, so a reload replaces the adapter and reattaches the
            // mediator. The pager must get its adapter first, because TabLayoutMediator.attach
            // requires ViewPager2 to have one.
            setViewPager()
            setTabLayout()
        }

        // Both observers follow a confirmed action: the caller's callback runs first, then a
        // dialog whose OK pops this screen.
        vm.profileReport.observe(viewLifecycleOwner) {
            blockCallback?.invoke()
            showSuccessReport(ProfileReportType.REPORT)
        }
        vm.profileBlock.observe(viewLifecycleOwner) {
            blockCallback?.invoke()
            showSuccessReport(ProfileReportType.BLOCK)
        }
    }

    private fun setClickListener() {
        binding.buttonMore.setOnClickListener {
            showReportPopup()
        }
    }

    private fun setTabLayout() {
        // Labels must line up with the adapter's page order; any position past 2 gets no text.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.tab_star)
                }
                1 -> {
                    tab.text = getString(R.string.tab_review)
                }
                2 -> {
                    tab.text = getString(R.string.tab_bookmark)
                }
            }
        }.attach()

        /**
         * 기록 종류에 맞는 탭으로 전환
         */
        recordType?.let {
            // For example, RecordType.review jumps the pager to page 1 without animation and
            // selects tab 1, so the tab strip and the page agree.
            val starTab: TabLayout.Tab? = binding.tabs.getTabAt(0)
            val reviewTab: TabLayout.Tab? = binding.tabs.getTabAt(1)
            val bookmarkTab: TabLayout.Tab? = binding.tabs.getTabAt(2)
            when (it) {
                RecordType.star -> {
                    binding.pager.setCurrentItem(0, false)
                    starTab?.select()
                }
                RecordType.review -> {
                    binding.pager.setCurrentItem(1, false)
                    reviewTab?.select()
                }
                RecordType.bookmark -> {
                    binding.pager.setCurrentItem(2, false)
                    bookmarkTab?.select()
                }
            }
        }
    }

    private fun setViewPager() {
        binding.pager.run {
            // Saving is turned off so the pager does not restore old page state. Swiping is
            // disabled, so pages change only through the tabs or setCurrentItem.
            isSaveEnabled = false

            isUserInputEnabled = false

            binding.lifecycleOwner = viewLifecycleOwner

            // A fresh adapter is built on each call and receives the user id, the official flag
            // and the app bar layout.
            ProfileViewPagerAdapter(this@ProfileFragment).apply {
                this.userId = this@ProfileFragment.userId
                isOfficial = vm.isOfficial
                appBarLayout = binding.appBar
            }.also {
                adapter = it
            }
        }
    }

    /**
     * Both listeners are empty; onCreateView pops the fragment right after showing this dialog.
     */
    private fun showProfileBlocked() {
        TotalDialogUtil(requireActivity()).run {
            oneButtonTextDialog(
                getString(R.string.blocked_profile_message), listener = object :
                    TotalDialogUtil.DialogClickListener {
                    override fun okClick() {

                    }

                    override fun cancelClick() {

                    }
                }
            )
        }.show(true)
    }

    /**
     * The title and OK label come from type.getName and the body from type.getInfo. OK starts the
     * matching view model call, whose result comes back through the profileReport or profileBlock
     * observer; cancel does nothing here.
     */
    private fun showProfileReport(type: ProfileReportType) {
        TotalDialogUtil(requireActivity()).run {
            twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                type.getName(context ?: requireContext()),
                type.getInfo(context ?: requireContext()),
                type.getName(context ?: requireContext()),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        when (type) {
                            ProfileReportType.REPORT -> {
                                vm.profileReport()
                            }
                            ProfileReportType.BLOCK -> {
                                vm.profileBlock()
                            }
                        }
                    }

                    override fun cancelClick() {

                    }
                }
            )
        }.show(true)
    }

    private fun showReportPopup() {
        // Falls back to empty labels when the fragment has no context.
        val buttonText1: String = context?.getString(R.string.report) ?: ""
        val buttonText2: String = context?.getString(R.string.block) ?: ""

        val bottomSheetDialog =
            ButtonBottomSheetDialog(
                buttonText1,
                buttonText2,
                Common.Mode.LightMode
            )
        bottomSheetDialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
            // Each button opens the confirmation dialog for its action and then dismisses the
            // sheet.
            override fun onButton1() {
                // 신고하기
                report()
                bottomSheetDialog.dismiss()
            }

            override fun onButton2() {
                //  차단하기
                block()
                bottomSheetDialog.dismiss()
            }

            override fun onDismiss() {
                bottomSheetDialog.dismiss()
            }

        })
        // Shown on the parent fragment manager under the tag "report".
        bottomSheetDialog.show(parentFragmentManager, "report")
    }

    /**
     * Public entry points that open the same confirmation dialogs the bottom sheet uses.
     */
    fun block() {
        showProfileReport(ProfileReportType.BLOCK)
    }

    fun report() {
        showProfileReport(ProfileReportType.REPORT)
    }

    /**
     * Its OK button pops this fragment.
     */
    private fun showSecessionMember(message: String) {
        TotalDialogUtil(requireActivity()).run {
            oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.notice),
                message = message,
                okTitle = getString(R.string.confirm),
                listener = object :
                    TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        popFragment()
                    }

                    override fun cancelClick() {

                    }
                }
            )
        }.show(true)
    }

    /**
     * The message comes from type.getActionSuccess; OK pops this fragment.
     */
    private fun showSuccessReport(type: ProfileReportType) {
        TotalDialogUtil(requireActivity()).run {
            oneButtonTextDialog(
                type.getActionSuccess(context ?: requireContext()), listener = object :
                    TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        popFragment()
                    }

                    override fun cancelClick() {

                    }
                }
            )
        }.show(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null means the fragment has no view, so onViewCreated is never called and
        // binding stays null.
        userId ?: kotlin.run {
            showSecessionMember(getString(R.string.secession_member_message))
            popFragment()
            return null
        }

        if (isBlocked == true) {
            showProfileBlocked()
            popFragment()
            return null
        }

        // setFragment exposes this fragment to the layout's data-binding variables; the base class
        // then receives the root view.
        _binding = FragmentProfileBinding.inflate(inflater)
        binding.setFragment(this)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        // nothing
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onPauseFragment() {
        super.onPauseFragment()
        // While another screen covers this one, its views are hidden from accessibility services;
        // onReturn turns them back on.
        view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    override fun onReturn() {
        super.onReturn()
        view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * Runs only when onCreateView returned a view, so binding is set. Listeners are wired before
     * loading starts, and observers are registered after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner


        // Removes the toolbar's default content insets and padding so the header content starts at
        // the edge.
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.toolbar.setPadding(0, 0 ,0 ,0)


        setClickListener()
        initLoad()
        initObserver()
    }
}
