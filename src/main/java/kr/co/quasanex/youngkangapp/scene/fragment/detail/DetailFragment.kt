package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentsBindingBase
import app.detail2.ContentDetailAdapter3
import app.download.core.DownloadManager2
import app.playback.EpubSession
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import app.detail3.MoreSheetFragment
import app.dispatch.DelayedAction
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ContentAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ContentsImageAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailCategoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailChapterListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailFooterAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailHotHighlightListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailInfoAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailInfoRecommendAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ReviewRatingAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.TopReviewListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ContentProduceAudiobookBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ContentProduceEbookBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ContentProduceKlassBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ContentShareBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ServiceExpiredBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record.PrivaDexBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewBottomFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewWriteFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.ReviewListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.MembershipStatusFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailViewModel

/**
 * Content detail screen (audiobook, e-book, video class, web novel): cover pager, header, the
 * info / contents / review tabs and the footer in one list. Reached from every list item and from
 * the deep links audiobook, webnovel, video and ebook. [initialTab] ("info", "content" or
 * "review") picks the tab shown once the detail has loaded.
 */
class DetailFragment @SuppressLint("ValidFragment") constructor(
    private var contentId: Int,
    var contentType: Common.ContentType,
    val initialTab: String? = null
) : WelaaaBaseFragment(), DetailMainListener, app.detail2.DetailActionCallback, app.detail.ContentListener, app.detail2.DetailPhase, DetailTabAdapter.OnTabClickListener, ReviewListener,
    ReviewRatingAdapter.OnReviewRatingListener, DetailHotHighlightListAdapter.OnDetailHotHighlightListAdapterListener,
    app.badge.ColorSetListener, app.detail2.OrderChangeListener {

    var binding: ContentsBindingBase? = null

    /** Sent with the detail request as its referer; empty sends none. */
    var refererType: String = ""

    val repository: EpubLocalRepositoryImpl by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext))
    }
    val totalUseCase = TotalLocalUseCase
    internal val epubFilePathManager = EpubFilePathManager

    val detailViewModel: DetailViewModel by viewModels { DetailViewModelFactory(this) }
    val reviewViewModel: DetailReviewViewModel by viewModels()

    val detailData: APIDetailContent.DetailData?
        get() = detailViewModel.detailData.value
    /** The detail under the name the app-layer pieces of this screen (app/detail) read it by. */
    val contentData: APIDetailContent.DetailData?
        get() = detailData
    val chapterData: APIContentsClip.Response?
        get() = detailViewModel.chapterData.value

    /** Clip codes that can still be downloaded; emptied as the clips are saved on the device. */
    var downloadAbleClipList: MutableList<String> = mutableListOf()

    private var imageAdapter: ContentsImageAdapter? = null
    var contentAdapter: ContentAdapter? = null
    lateinit var tabAdapter: DetailTabAdapter
    lateinit var infoAdapter: DetailInfoAdapter
    private lateinit var categoryAdapter: DetailCategoryAdapter
    lateinit var recommendAdapter: DetailInfoRecommendAdapter
    lateinit var chapterAdapter: ContentDetailAdapter3
    lateinit var chapterListAdapter: DetailChapterListAdapter
    lateinit var reviewRatingAdapter: ReviewRatingAdapter
    private lateinit var topReviewAdapter: TopReviewListAdapter
    lateinit var footerAdapter: DetailFooterAdapter
    var concatAdapter: ConcatAdapter? = null

    /** The tab last shown; null until the first detail has picked one. */
    private var shownTab: DetailTabAdapter.TabType? = null

    private val activityResultManager by lazy { ActivityResultManager(requireContext()) }

    private val dialogMode: Common.Mode
        get() = if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ContentsBindingBase>(inflater, R.layout.fragment_detail, container, false).apply {
            binding = this
            setContentView(inflater, getRoot())
        }.getRoot()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = detailViewModel
        binding.presenter = this

        setupAdapters()
        setupToolbar(binding)
        observeDetail()
        observeReview()
        observeHotHighlightsOnViewLifecycle(Lifecycle.State.STARTED)
        // Registering on the fragment lifecycle lets activityResultManager start the popular highlights' screens.
        lifecycle.addObserver(activityResultManager)

        detailViewModel.loadDetailContent(contentType, contentId, true)
    }

    override fun setContent() {}

    override fun onDestroyView() {
        contentAdapter?.removeListener()
        chapterListAdapter.removeListener()
        binding = null
        super.onDestroyView()
    }

    private fun setupAdapters() {
        val context = requireContext()
        imageAdapter = ContentsImageAdapter(this).apply {
            setActivity(activity)
            setMainListener(this@DetailFragment)
        }
        contentAdapter = ContentAdapter(context).apply {
            setMainListener(this@DetailFragment)
            setOnDetailHotHighlightListAdapterListener(this@DetailFragment)
        }
        tabAdapter = DetailTabAdapter(contentType, context).apply {
            setTabClickListener(this@DetailFragment)
        }
        infoAdapter = DetailInfoAdapter(contentType, this)
        categoryAdapter = DetailCategoryAdapter().apply { setDetailMainListener(this@DetailFragment) }
        recommendAdapter = DetailInfoRecommendAdapter(contentType)
        chapterAdapter = ContentDetailAdapter3(context, contentType, childFragmentManager).apply { orderCallback = this@DetailFragment }
        chapterListAdapter = DetailChapterListAdapter(context, detailViewModel, childFragmentManager) { clip, position ->
            // A clip's comments open in the review list of that clip; the count it returns with
            // is shown on the clip's row.
            pushFragment(DetailReviewListFragment(clip.clip_id ?: -1L, false, detailData, onUpdate = { count ->
                clip.comment_count = count
                chapterListAdapter.notifyItemChanged(position)
            }))
        }
        reviewRatingAdapter = ReviewRatingAdapter().apply { setOnReviewListener(this@DetailFragment) }
        topReviewAdapter = TopReviewListAdapter().apply { setOnTopReviewListListener(this@DetailFragment) }
        footerAdapter = DetailFooterAdapter()

        concatAdapter = ConcatAdapter(imageAdapter, contentAdapter, tabAdapter, infoAdapter, categoryAdapter, recommendAdapter, footerAdapter)
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = concatAdapter
            // The tab row is the third row of the list (after the covers and the header); once it
            // reaches the top, the tabs stay pinned at the top of the screen.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    binding?.footer?.root?.visibility = if (first >= 2) View.VISIBLE else View.GONE
                }
            })
        }
        binding?.footer?.apply {
            root.visibility = View.GONE
            thirdRow.setOnClickListener { onTabInfoClick() }
            secondRow.setOnClickListener { onTabContentsClick() }
            fourthRow.setOnClickListener { onTabReviewClick() }
        }
    }

    private fun setupToolbar(binding: ContentsBindingBase) {
        binding.imageTwo.setOnClickListener { onBackClick() }
        binding.imageFour.setOnClickListener {
            val data = detailData ?: return@setOnClickListener
            ContentShareBottomDialog(this, data, contentType).show(childFragmentManager, "bottomSheetShare")
        }
        binding.divider.visibility = if (Pref.isBindDownloadTooltip()) View.VISIBLE else View.GONE
    }

    private fun observeDetail() {
        detailViewModel.detailData.observe(viewLifecycleOwner) { data ->
            contentId = data.id
            // The content type follows the loaded detail, as con_class may differ from the one
            // asked for (a connected audiobook of an e-book, for example).
            contentType = when (data.con_class) {
                1 -> Common.ContentType.klass
                2 -> if (data.main_category == Common.MainType.WEBNOVEL) Common.ContentType.webNovel else Common.ContentType.audiobook
                else -> Common.ContentType.eBook
            }
            imageAdapter?.setDetailData(data)
            contentAdapter?.detailData = data
            contentAdapter?.settingInit()
            tabAdapter.bookType = data.bookType ?: Common.BookType.EBOOK
            tabAdapter.contentCount = if (data.bookType == Common.BookType.EBOOK) data.toc_list?.count { it.depth != 0 } else data.clip_count
            infoAdapter.contentType = contentType
            infoAdapter.detailData = data
            categoryAdapter.setDetailData(data)
            recommendAdapter.contentType = contentType
            recommendAdapter.detailData = data
            chapterAdapter.eContentType = contentType
            chapterListAdapter.contentType = contentType
            chapterListAdapter.updateOrderBy(if (contentType == Common.ContentType.webNovel) Common.OrderType.newer else Common.OrderType.older)
            reviewRatingAdapter.setComingSoon(data.is_coming_soon)
            topReviewAdapter.detailData = data
            concatAdapter?.notifyDataSetChanged()

            if (data.is_series) detailViewModel.loadSeries(contentType)
            detailViewModel.loadPlayProgress()
            loadReview()

            when (shownTab) {
                DetailTabAdapter.TabType.INFO -> onTabInfoClick()
                DetailTabAdapter.TabType.CONTENT -> onTabContentsClick()
                DetailTabAdapter.TabType.REVIEW -> onTabReviewClick()
                else -> when (initialTab) {
                    "review" -> onTabReviewClick()
                    "content" -> onTabContentsClick()
                    "info" -> onTabInfoClick()
                    else -> if (data.main_category == Common.MainType.WEBNOVEL) onTabContentsClick()
                }
            }
            // A member's first detail shows the tutorial sheet once (as DetailCallback does).
            if (Pref.detailTutorial.not() && Common.isMembership) {
                Pref.detailTutorial = true
                WelaaaScope.onMainDelay(1100L, DelayedAction(2, this, MoreSheetFragment()))
            }
        }
        detailViewModel.isZzim.observe(viewLifecycleOwner) { contentAdapter?.setZzim(it) }
        detailViewModel.chapterData.observe(viewLifecycleOwner) { response ->
            viewLifecycleOwner.lifecycleScope.launch { SettingObserveClipCoroutine(this@DetailFragment, response).invokeSuspend() }
        }
        detailViewModel.originalDownloadAvailableClipList.observe(viewLifecycleOwner) { clips ->
            downloadAbleClipList = (clips as? List<*>)?.mapNotNull { it as? String }?.toMutableList() ?: mutableListOf()
            viewLifecycleOwner.lifecycleScope.launch { SettingObserveDownloadCoroutine(this@DetailFragment).invokeSuspend() }
        }
        detailViewModel.downloadButtonType.observe(viewLifecycleOwner) {
            chapterAdapter.eButtonType = it
            chapterAdapter.notifyItemChanged(0)
        }
        detailViewModel.permissionData.observe(viewLifecycleOwner) { permission ->
            contentAdapter?.permissionData = permission
            chapterAdapter.permissionData = permission
            chapterListAdapter.updatePermissionData(permission)
            chapterListAdapter.notifyDataSetChanged()
            contentAdapter?.let { viewLifecycleOwner.lifecycleScope.launchEbookDownloadUpdate(this, it) }
        }
        detailViewModel.similarData.observe(viewLifecycleOwner) {
            recommendAdapter.recommendData = it
            recommendAdapter.notifyItemChanged(0)
        }
        detailViewModel.seriesData.observe(viewLifecycleOwner) {
            recommendAdapter.data = it
            recommendAdapter.is_series = true
            recommendAdapter.notifyItemChanged(0)
        }
        detailViewModel.readingSummary.observe(viewLifecycleOwner) { contentAdapter?.setReadingSummary(it) }
        detailViewModel.playProgress.observe(viewLifecycleOwner) {
            contentAdapter?.setPlayProgress(it)
            chapterListAdapter.updatePlayProgress(it)
            chapterListAdapter.notifyDataSetChanged()
        }
        detailViewModel.updateProgress.observe(viewLifecycleOwner) {
            contentAdapter?.setPlayProgress(it)
            chapterListAdapter.updatePlayProgress(it)
            chapterListAdapter.notifyDataSetChanged()
        }
    }

    private fun observeReview() {
        reviewViewModel.rating.observe(viewLifecycleOwner) {
            reviewRatingAdapter.setRatingInfo(it)
            contentAdapter?.updateStar(String.format("%.1f", it.average ?: 0.0))
        }
        reviewViewModel.reviewMeta.observe(viewLifecycleOwner) {
            val count = it.comment_count ?: 0
            tabAdapter.reviewCount = count
            tabAdapter.notifyItemChanged(0)
            contentAdapter?.updateReviewCount(count.toString())
            reviewRatingAdapter.notifyReviewCountChanged(count)
        }
        reviewViewModel.topComment.observe(viewLifecycleOwner) {
            topReviewAdapter.list = it.toMutableList()
            topReviewAdapter.notifyDataSetChanged()
            reviewRatingAdapter.notifyReviewRealCountChanged(it.size)  // the rows with the closing one: 1 is no review, so the "be the first" line shows
        }
    }

    private fun loadReview() {
        reviewViewModel.getRating(contentId)
        reviewViewModel.getReviewMeta(contentId.toLong())
        reviewViewModel.getTopCommentList(contentId.toLong(), 20, Common.ReviewOrderType.hot, 1)
    }

    /** Swaps the section below the tab row (info, contents or reviews) and marks the tab. */
    private fun showSection(vararg section: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        val concat = concatAdapter ?: return
        listOf(infoAdapter, categoryAdapter, recommendAdapter, chapterAdapter, chapterListAdapter, reviewRatingAdapter, topReviewAdapter)
            .forEach { concat.removeAdapter(it) }
        // the sections go in before the footer, which stays: a footer removed and added again while it shows leaves its
        // row to a holder the list no longer finds (IllegalStateException: Cannot find wrapper)
        section.forEach { concat.addAdapter(concat.adapters.size - 1, it) }
        shownTab = tabAdapter.tabType
        tabAdapter.notifyItemChanged(0)
        binding?.footer?.apply {
            dividerTwo.visibility = if (tabAdapter.tabType == DetailTabAdapter.TabType.INFO) View.VISIBLE else View.GONE
            dividerOne.visibility = if (tabAdapter.tabType == DetailTabAdapter.TabType.CONTENT) View.VISIBLE else View.GONE
            dividerThree.visibility = if (tabAdapter.tabType == DetailTabAdapter.TabType.REVIEW) View.VISIBLE else View.GONE
        }
    }

    override fun onTabInfoClick() {
        tabAdapter.tabType = DetailTabAdapter.TabType.INFO
        showSection(infoAdapter, categoryAdapter, recommendAdapter)
    }

    override fun onTabContentsClick() {
        tabAdapter.tabType = DetailTabAdapter.TabType.CONTENT
        showSection(chapterAdapter, chapterListAdapter)
    }

    override fun onTabReviewClick() {
        tabAdapter.tabType = DetailTabAdapter.TabType.REVIEW
        showSection(reviewRatingAdapter, topReviewAdapter)
    }

    /** The chapter list follows the order picked on the chapter header. */
    override fun changeOrder(orderType: Common.OrderType) = chapterListAdapter.updateOrderBy(orderType)

    /** Hides the download tooltip for good once its background is tapped. */
    fun hideDownloadTooltip() {
        Pref.setBindDownloadTooltip(false)
        binding?.divider?.visibility = View.GONE
    }

    /** Shown when a review acted on is gone from the server; confirming reloads the reviews. */
    fun notFoundErrorDialog() {
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            mode = dialogMode,
            title = getString(R.string.dialog_title),
            message = getString(R.string.review_not_found_message),
            okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    loadReview()
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * A titled one-button message; its confirm hands [handler] the state the app is in: 203 while
     * it runs offline, 200 otherwise (StateOkClickListener's failed highlight save).
     */
    fun showMessageDialog(title: String, message: String, handler: (Int) -> Unit) =
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(mode = dialogMode, title = title, message = message,
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() = handler(if (Utils.isOffLineMode()) 203 else 200)

                override fun cancelClick() {}
            }).show(true)

    /** A one-button error message whose confirm runs [onConfirm]. */
    fun showErrorDialog(message: String, onConfirm: () -> Unit) =
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(mode = dialogMode, title = "", message = message,
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() = onConfirm()

                override fun cancelClick() {}
            }).show(true)

    // DetailMainListener

    override fun onFamilyMembershipClick() {
        pushFragment(MembershipStatusFragment())
    }

    override fun onMembershipJoinClick() {
        CommonLogic.membershipJoinCheckPromotionDevice(
            if (contentType == Common.ContentType.audiobook) "audio_content_alert_ok" else "class_content_alert_ok"
        ) { pushFragment(it) }
    }

    override fun onServiceExpired() {
        ServiceExpiredBottomDialog(contentType).show(requireActivity().supportFragmentManager, "bottomSheetExpired")
    }

    override fun onProduceForm() {
        when (contentType) {
            Common.ContentType.audiobook, Common.ContentType.webNovel -> ContentProduceAudiobookBottomDialog()
            Common.ContentType.eBook -> ContentProduceEbookBottomDialog()
            Common.ContentType.klass -> ContentProduceKlassBottomDialog()
        }.show(requireActivity().supportFragmentManager, "bottomSheet")
    }

    /** The cover pager switched to the other format: the connected content of that format loads. */
    override fun onModeClick(bookType: Common.BookType) {
        val connected = detailData?.connected_contents?.firstOrNull {
            when (bookType) {
                Common.BookType.EBOOK -> it.con_class == 3
                else -> it.con_class == 1 || it.con_class == 2
            }
        } ?: return
        contentId = connected.id ?: return
        contentType = if (bookType == Common.BookType.EBOOK) Common.ContentType.eBook else Common.ContentType.audiobook
        detailViewModel.loadDetailContent(contentType, contentId, true)
    }

    override fun onPlayerClick() {
        val data = detailData ?: return
        when {
            data.play_all_status == Common.ButtonType.ALL || data.play_all_status == Common.ButtonType.ONLY_FREE ->
                CommonLogic.showPlayerActivity(requireContext(), data.cid ?: "", true)
            !Common.isMembership -> onMembershipJoinClick()
        }
    }

    override fun onSearchClick(keyword: String, propertyList: List<Common.SearchProperty>) {
        pushFragment(SearchContentsFragment(Common.SearchEntryPointType.SEARCH).apply {
            setKeyword(keyword)
            setPropertyList(propertyList)
        })
    }

    /** Adding shows a snackbar whose cancel removes it again, and the other way round. */
    override fun onZzimClick() {
        if (detailViewModel.isZzim.value == true) {
            detailViewModel.onZzimDelete { onZzimClick() }
        } else {
            detailViewModel.onZzimAdd { onZzimClick() }
        }
    }

    override fun onDownloadClick() {
        if (downloadAbleClipList.isEmpty()) return
        val clips = ArrayList(downloadAbleClipList)
        CommonLogic.onDownloadWifiCheck {
            if (detailData?.is_custom_drm == true) DownloadManager2.startDrm(clips) else DownloadManager2.startDownload(clips)
        }
    }

    override fun onEbookPreviewClick() {
        EpubSession.openViewer(detailData?.code ?: "", "detail", true)
    }

    override fun onEbookDownloadClick(isDownloaded: Boolean) {
        if (isDownloaded) return
        val data = detailData ?: return
        EpubSession.launchDelayed(data.code, data.title, false, true)
    }

    override fun onEbookPlayerClick() {
        // true shows the reader once the book is ready (as the book link asks); the permission decides preview or full
        EpubSession.openViewer(detailData?.code ?: "", "detail", true)
    }

    override fun onPrivaDex() {
        PrivaDexBottomDialog(contentId, contentType, this).apply {
            setOnReviewListener(this@DetailFragment)
        }.show(requireActivity().supportFragmentManager, "bottomSheetPrivaDex")
    }

    override fun onCategoryClick(category: Category) {
        pushFragment(SearchContentsFragment(Common.SearchEntryPointType.CATEGORY).apply {
            this.category = category
            this.sortType = Common.SearchSortType.NEW
        })
    }

    // OnReviewRatingListener

    override fun rating(rating: Int) {
        reviewViewModel.registerRating(contentId, rating) {
            // No snackbar while the reading-record sheet is open: it shows the rating itself.
            val privaDex = requireActivity().supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")
            if (privaDex == null || !privaDex.isVisible) {
                WelaaaSnackBar.make(getString(R.string.review_star_complete_testcode, rating)).show()
            }
            TrackingLogic.logAnalyticsLogEvent(
                if (detailData?.bookType == Common.BookType.EBOOK) "Detail_e_star_complete" else "Detail_star_complete",
                TrackingLogic.getContentsProperties(detailData ?: APIDetailContent.DetailData()).apply { put("star", rating) },
                false
            )
        }
    }

    override fun delete() {
        reviewViewModel.deleteRating(contentId) {}
    }

    override fun leaveReview() {
        pushUpFragment(DetailReviewWriteFragment(contentId = contentId.toLong(), isContent = true, writeCallback = { loadReview() }))
    }

    // ReviewListener (top reviews of the review tab)

    override fun more(page: Int) {
        pushFragment(DetailReviewListFragment(contentId.toLong(), true, detailData, onUpdate = { loadReview() }))
    }

    override fun onCommentClick(position: Int, item: ReviewListType.Review) {
        noAnimationFragment(DetailReviewBottomFragment(contentId.toLong(), item.id ?: -1, { loadReview() }, { loadReview() }))
    }

    override fun profile(position: Int, item: ReviewListType.Review) {
        pushFragment(ProfileFragment(item.user?.id, item.user?.is_blocked, { loadReview() }))
    }

    override fun update(position: Int, item: ReviewListType.Review) {
        pushUpFragment(DetailReviewWriteFragment(item.id ?: -1, contentId.toLong(), position, true, true,
            updateCallback = { loadReview() }, deleteCallback = { loadReview() }))
    }

    override fun report(position: Int, item: ReviewListType.Review) {
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            mode = dialogMode,
            title = getString(R.string.review_report_title),
            message = getString(R.string.review_report_message),
            okTitle = getString(R.string.report),
            cancelTitle = getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    reviewViewModel.report(item.id ?: -1, {
                        WelaaaSnackBar.make(R.string.review_report_completed_message).show()
                        topReviewAdapter.notifyItemChanged(position, item.copy(is_reported = true))
                    }, ReportNotFoundErrorCallback(this@DetailFragment))
                }

                override fun cancelClick() {}
            }).show(true)
    }

    override fun delete(position: Int, item: ReviewListType.Review) {
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            mode = dialogMode,
            title = getString(R.string.dialog_title),
            message = getString(R.string.review_delete_confirm_message),
            okTitle = getString(R.string.confirm),
            cancelTitle = getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    reviewViewModel.delete(item.id ?: -1, { loadReview() }, NotFoundErrorDialogReference(this@DetailFragment))
                }

                override fun cancelClick() {}
            }).show(true)
    }

    override fun deleteClip(position: Int, item: ReviewListType.Review) {}

    override fun like(position: Int, item: ReviewListType.Review) {
        reviewViewModel.like(item.id ?: -1, true, {
            topReviewAdapter.notifyItemChanged(position, item.copy(is_liked = true, like_count = it))
        }, LikeNotFoundErrorCallback(this))
    }

    override fun unlike(position: Int, item: ReviewListType.Review) {
        reviewViewModel.like(item.id ?: -1, false, {
            topReviewAdapter.notifyItemChanged(position, item.copy(is_liked = false, like_count = it))
        }, LikeNotFoundErrorCallback(this))
    }

    // OnDetailHotHighlightListAdapterListener (e-book popular highlights)

    override fun onNavigateHotHighlightList() {
        activityResultManager.launch(EpubTabletDialogActivity::class.java) {
            putExtra("key_bottom_tab", Common.EpubViewerTab.HotHighlight)
            putExtra("key_book_id", detailData?.cid)
            putExtra("key_content_item", detailData?.apply { author_name = teacher?.name }?.toJson())
            putExtra("key_sort_by", "save_count")
            putExtra("key_is_show_Share", true)
            putExtra("key_is_show_header_view", true)
            putExtra("key_entry_point", "detail_e_list")
        }
    }

    override fun onSave(state: EpubHotHighlightChildRecordUiState) {
        detailViewModel.insertHighlight(state, {
            WelaaaSnackBar.make(R.string.hot_highlight_saved).show()
        }, {
            TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                mode = dialogMode,
                title = "",
                message = getString(R.string.network_error_subtitle),
                listener = SaveOkClickListener()
            ).show(true)
        })
    }

    override fun onShare(state: EpubHotHighlightChildRecordUiState) {
        activityResultManager.launch(EpubTabletDialogActivity::class.java) {
            putExtra("key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail)
            putExtra("key_search_keyword", state.content)
            putExtra("key_chapter_title", state.chapterTitle)
            putExtra("key_total_percent", state.percent)
            putExtra("key_content_item", detailData?.apply { author_name = teacher?.name }?.toJson())
            putExtra("key_which", "detail_e")
            putExtra("key_log_type", "famous_highlight")
        }
    }

    // The names the app-layer pieces of this screen (app/detail*) call it by.

    /** The top reviews of the review tab. */
    var reviewListAdapter: TopReviewListAdapter
        get() = topReviewAdapter
        set(value) { topReviewAdapter = value }

    fun navigateBack() = popFragment()

    fun toggleZzim() = onZzimClick()

    fun loadReviewComments() = loadReview()

    fun showInfoTab() = onTabInfoClick()

    fun showContentTab() = onTabContentsClick()

    fun showReviewTab() = onTabReviewClick()

    /** The e-book's main button reads it, the preview button opens the preview. */
    fun startDownloadDialog(isPreview: Boolean) = if (isPreview) onEbookPreviewClick() else onEbookPlayerClick()

    /**
     * The app layer's header row and cover pager of this screen (app/detail*); unset while this
     * screen shows its own header ([contentAdapter]) and covers.
     */
    var detailLayoutController: app.detail2.ContentDetailAdapter2? = null
    var tabPagerController: app.detail2.DetailCoverAdapter? = null

    /** Opens the page the membership join check hands back (the join or promotion page). */
    val goMembershipResult: (androidx.fragment.app.Fragment) -> Unit = { pushFragment(it) }

    /** The app layer's cover pager switched format: the connected content of that format loads. */
    fun updateConnectedContent(bookType: Common.BookType) = onModeClick(bookType)

    /** The search keyword a search result opened this detail with; empty from anywhere else. */
    var keyword: String = ""

    /** What the opening search result hands in to hear of zzim changes made here (null: nothing). */
    var zzimCountCallback: ((Any?) -> Any?)? = null

    // ColorSetListener (the share sheet the app layer opens on a popular highlight)

    /** Shares the highlight (its first 1000 characters) as text, with the book's title and author. */
    override fun onShareAsText(highlight: kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight?) {
        highlight ?: return
        val text = String.format("%s\n\n\"%s\"중에서\n- %s", highlight.content.take(1000), detailData?.title, detailData?.teacher?.name)
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
            .putExtra(android.content.Intent.EXTRA_TITLE, getString(R.string.app_name))
        startActivity(android.content.Intent.createChooser(intent, null))
    }

    /** Opens the share-as-image tab on the highlight, as [onShare] does for a popular one. */
    override fun onShareAsImage(highlight: kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight?) {
        highlight ?: return
        activityResultManager.launch(EpubTabletDialogActivity::class.java) {
            putExtra("key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail)
            putExtra("key_search_keyword", highlight.content)
            putExtra("key_chapter_title", highlight.chapterTitle)
            putExtra("key_total_percent", highlight.percent)
            putExtra("key_content_item", detailData?.apply { author_name = teacher?.name }?.toJson())
            putExtra("key_which", "detail_e")
            putExtra("key_log_type", "famous_highlight")
        }
    }

    /** The series row: here the recommend row shows the series (is_series), under the app layer's name. */
    val seriesAdapter: DetailInfoRecommendAdapter
        get() = recommendAdapter
    /** Set between onPause and onResume; a delayed sheet is not shown while paused. */
    val isPaused: Boolean
        get() = !isResumed

    /** The app layer's badge row of this screen, built on first use (ActionInvoker kind 1). */
    val extraAdapter: Lazy<Any> = lazy(app.detail.ActionInvoker(this, 1))

    /** Reads this content's downloaded clips again (the app-layer detail's local clip load). */
    fun loadLocalClips() = chapterListAdapter.reloadLocalClips()

    /** The tab row's spoken descriptions are rebuilt by its next bind (DetailTabAdapter.setupTabDescription). */
    fun updateTabContentDescriptions() = tabAdapter.notifyItemChanged(0)

    /** Rebinds the tab row after a scroll step, once the current layout pass is done (DetailScrollListener). */
    fun refreshLayout() = tabAdapter.notifyItemChanged(0)

    /** The footer's and badge row's "save to my list" button: adds or removes the content from the zzim list. */
    fun openSaveToListDialog() = onZzimClick()

    /** The clips picked in the clip list's selection mode (DetailCallback kind 3). */
    var selectedItems: List<kr.co.quasanex.youngkangapp.connection.request.APIContentsClip.Clip> = emptyList()

    companion object {
        /** Read by the detail page when it opens; the library's test button sets them before pushing it. */
        @JvmField var SHOW_LEARNING_PAGE = false
        @JvmField var SHOW_AFTER_STUDY = false
        @JvmField var SHOW_SSAFY_HELP = false
        @JvmField var SHOW_AFTER_STUDY_NOT_ENOUGH_PACKAGE = false
    }
}
