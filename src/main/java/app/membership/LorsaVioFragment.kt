package app.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LorsaVioBinding
import app.home.adapter.MultiTypeAdapter
import app.lorsavio.LorsaVioViewModel2
import app.lorsavio.MembershipCallback
import app.membership2.MembershipHistoryFragment
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.ui.profile.ProfileEditFragment
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.EventNameType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.TextRollingView
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILinkAccountAvailable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section
import membership.OnMembershipBannerViewListener

/**
 * The my-page hub: account, membership banner, B2B course, rolling notices and the news and
 * customer-center sections. The "mywela" deep link opens it, and "membership" while the
 * membership is suspended. LorsaVioCallback does the work of each observer and click by kind.
 */
class LorsaVioFragment : BaseFragment(), OnMembershipBannerViewListener {
    var binding: LorsaVioBinding? = null
    val viewModel: LorsaVioViewModel2 by viewModels()
    /** The library part of the page: the user's profile and records. */
    val libraryViewModel: app.lorsavio.home.LorsaVioViewModel by viewModels()
    /** The membership banner's subscribe type, which the layout binds. */
    val bannerViewModel: kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.LorsaVioViewModel by viewModels()

    /** The notice rolling view of the latest notices; replaced on every notice update. */
    var rollingView: TextRollingView<*>? = null

    /** The news section (Common.News rows) and the customer-center section. */
    var noticeAdapter: MultiTypeAdapter? = null
    var couponAdapter: MultiTypeAdapter? = null

    /** True between onPause and onResume; delayed dialogs are not shown meanwhile. */
    var isPaused = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LorsaVioBinding>(inflater, R.layout.fragment_my_welaaa, container, false)
        this.binding = binding
        binding.fragment = this
        binding.viewModel = bannerViewModel
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        val binding = binding!!
        val context = requireContext()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lorsaVioBanner.setOnMembershipBannerViewListener(this)
        // the profile image opens the profile settings (nickname and image)
        binding.imageViewProfile.setOnClickListener {
            TrackingLogic.logAnalyticsLogEvent(EventNameType.MYLIBRARY_PROFILE_SETTING_CLICK, emptyMap())
            pushFragment(ProfileEditFragment())
        }

        noticeAdapter = MultiTypeAdapter(context, LorsaVioCallback(this, 8))
        couponAdapter = MultiTypeAdapter(context, LorsaVioCallback(this, 9))
        binding.lorsaVioLeft.titleText.text = getString(R.string.news_title)
        binding.lorsaVioLeft.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.lorsaVioLeft.recyclerView.adapter = noticeAdapter
        binding.lorsaVioRight.titleText.text = getString(R.string.customer_center_title)
        binding.lorsaVioRight.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.lorsaVioRight.recyclerView.adapter = couponAdapter
        categoryAdapter?.let { adapter -> binding.sectionOne?.listView?.let { if (it.adapter !== adapter) { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter } } }
        LorsaVioCallback(this, 4).invoke(
            Common.News.values().mapTo(ArrayList()) { Section(it.getName(context), it.imageResource) }
        )
        LorsaVioCallback(this, 5).invoke(
            Common.CustomerCenter.values().mapTo(ArrayList()) {
                Section(it.getName(context), it.imageResource, description = it.getDescription(context))
            }
        )

        viewModel.userInfo.observe(viewLifecycleOwner) { LorsaVioCallback(this, 0).invoke(it) }
        viewModel.notice.observe(viewLifecycleOwner) { LorsaVioCallback(this, 3).invoke(it) }
        viewModel.myCourseCheck.observe(viewLifecycleOwner) { LorsaVioCallback(this, 7).invoke(it) }
        viewModel.membership.observe(viewLifecycleOwner) { binding.lorsaVioBanner.membershipInfo = it; bannerViewModel.loadSubscribeType() }
        libraryViewModel.profileData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 12).invoke(it) }
        libraryViewModel.recentSeriesData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 1).invoke(it) }
        libraryViewModel.zzimData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 2).invoke(it) }
        libraryViewModel.latestData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 3).invoke(it) }
        libraryViewModel.purchaseData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 4).invoke(it) }
        libraryViewModel.localContentData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 5).invoke(it) }
        libraryViewModel.readingSummaryData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 13).invoke(it) }
        libraryViewModel.challengeBannerData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 14).invoke(it) }
        libraryViewModel.readingDetailData.observe(viewLifecycleOwner) { app.main.click.LibraryActionHandler(this, 15).invoke(it) }
        // the host the page lays its own screens (the library tutorial) over itself in, last of its children
        if (childFragmentManager.fragments.none { it is app.main.click.WelaaaHostFragment })
            childFragmentManager.beginTransaction().add(binding.root.apply { id = R.id.container }.id, app.main.click.WelaaaHostFragment()).commit()

        APIMembershipCurrent.Request().send(viewModel, MembershipCallback(viewModel))
        // The multi-account banner stays away once the user closed it.
        if (!Pref.isCloseMultiAccount) {
            APILinkAccountAvailable.Request().send(this, AvailableResultHandler(this))
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        rollingView?.animStart()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        rollingView?.animCancel()
    }

    override fun onDestroyView() {
        rollingView = null
        binding = null
        super.onDestroyView()
    }

    /** A member's banner opens the membership history. */
    fun openMembership() {
        pushFragment(MembershipHistoryFragment())
    }

    /** Opens the notice board at the notice with this id, or the board itself without one. */
    fun openNotice(id: Int?) {
        val data = PopupData()
        data.url = Common.WEB_URL + "board/notice" + (id?.let { "/$it" } ?: "")
        data.title = getString(R.string.news_title)
        pushFragment(data)
    }

    /** A non-member's subscribe button goes the way of the "membership" deep link. */
    override fun onSubscribeClick() {
        val activity = baseActivity ?: return
        FragmentStackActivity.openDeepLink(activity, "membership", "")
    }

    /** The library rows: each lists the ContentData of one activity kind, filled by LibraryActionHandler. */
    val recentAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(requireContext(), app.main.click.LibraryActionHandler(this, 0), 2) }
    val zzimAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(requireContext(), app.main.click.LibraryActionHandler(this, 7), 2) }
    val completedAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(requireContext(), app.main.click.LibraryActionHandler(this, 9), 2) }
    val purchaseAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(requireContext(), app.main.click.LibraryActionHandler(this, 10), 2) }
    val downloadAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(requireContext(), app.main.click.LibraryActionHandler(this, 11), 2) }

    /** The reading categories; a category opens the cumulative reading status. */
    val categoryAdapter: MultiTypeAdapter? by lazy {
        MultiTypeAdapter(requireContext(), { app.main.click.LibraryActionHandler(this, 8).invoke(Common.PeriodType.CUMULATIVE) }, 0)
            .also { adapter ->
                binding?.sectionOne?.listView?.let { it.layoutManager = LinearLayoutManager(requireContext()); it.adapter = adapter }
            }
    }

    /** Opens a content's detail page by its class: 1 klass, 2 audiobook, anything else eBook. */
    fun openContentDetail(content: kr.co.quasanex.youngkangapp.connection.model.ContentData) {
        val contentId = if (content.content_id != 0) content.content_id else content.id
        val contentType = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
        pushFragment(kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment(contentId, contentType, null))
    }

    companion object {
        /** Shows a library row's contents in its list, and hides the row when it has none. */
        fun updateActivityList(
            layout: LorsaVioBinding.LibraryActivitySection,
            adapter: MultiTypeAdapter,
            response: kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
        ) {
            val contents = response.items?.mapNotNull { it.content } ?: listOf()
            if (layout.listView.adapter !== adapter) {
                layout.listView.layoutManager = LinearLayoutManager(layout.root.context, LinearLayoutManager.HORIZONTAL, false)
                layout.listView.adapter = adapter
            }
            adapter.payload = contents
            adapter.notifyDataSetChanged()
            layout.root.visibility = if (contents.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
