/*
 * Shared base for the main-screen tab pages. It builds one adapter per home section, stacks the
 * sections a subclass picks into a single ConcatAdapter inside a pull-to-refresh RecyclerView, and
 * sends taps in those sections to pushed fragments, searches or share flows. MainViewModel is the
 * hub: subclasses fill mainViewModel.adapters in addAdapter and start requests in loadApis,
 * LiveData results come back through initObserve to one handler per section, and an empty result
 * removes that section from the concat adapter. The needed order is setParentFragment,
 * initAdapters, addAdapter, setupConcatAdapter, setupRecyclerView, then loadApis; pull-to-refresh
 * replays the same chain. Highlight sharing keeps the tapped Highlight so the later share
 * callbacks can add its title, author and codes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.databinding.SwipeRecyclerBinding as FragmentMainBaseBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.CurationEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.FixedCurationType
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.OnTabReSelectedListener
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.ShareByImageFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.OnEpubShareActionDialogListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.CommonAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.CurationListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.FooterAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.HotAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.KeywordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.NewAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.PersonalizeAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.RecentZzimAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.ThemeAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.TodayAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.Top100Adapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.WebNovelKeywordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.WebNovelWeekAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.curation.CurationFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.dialog.PersonalizeBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.CategoryAgeAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.CurationListKidsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.HotKidsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.KidsCategoryChipAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.NewKidsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.ThemeKidsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.kids.TodayKidsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeBaseView
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.main.MainViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.main.ScrollToTopViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * 사용자가 Main 화면에서 보게 되는 추천탭, 웹소설, 오디오북, E-Book, 클래스, 동화듣기 영역의 기본이 되는 frgament
 */
abstract class MainBaseFragment : Fragment(), MainListener, OnEpubShareActionDialogListener,
    ActivityResultManager.OnActivityResultListener {
    companion object {
        /**
         * Pixel threshold, 30dp converted once by DPIUtil, that onScrolled compares with the dy of
         * a single scroll callback to decide when the header closure hides or shows the header.
         */
        private val HEADER_VIEW_POSOTION = DPIUtil.shared.dp2px(30f)
    }

    /**
     * Scoped to this fragment by viewModels(), so each tab page has its own MainViewModel, with
     * its own adapters list and mainTabType.
     */
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Scoped to the activity, so one scroll-to-top event reaches every page that observes it while
     * its view exists.
     */
    private val scrollViewModel: ScrollToTopViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run outside that window
     * reads it with ?. instead of going through binding.
     */
    private var _binding: FragmentMainBaseBinding? = null

    /**
     * [onCreateView]에서 [_binding] 을 초기화 하기 때문에 [onDestroyView] 전까지 null 이 아님이 보장됩니다.
     * 단, 이외의 시점에서는 null 일 수 있으므로 null 가능을 제거한 변수가 필요하면 별도 변수를 만들거나 get 메서드를 만들어야 합니다.
     */
    val binding: FragmentMainBaseBinding
        get() = _binding!!

    // 최근 본 / 찜 / 완료 탭 선택 시 목록을 불러온다
    private val tabSelectedListener: (RecentZzimAdapter.AdapterType) -> Unit = { adapterType ->
        val viewModel = mainViewModel
        when (adapterType) {
            // Runs when RecentZzimAdapter switches its tab; the adapter gets this lambda in
            // initAdapters. It only starts the load. onResume repeats the same load for the tab
            // the adapter currently shows.
            RecentZzimAdapter.AdapterType.ZZIM -> viewModel.loadZzim()
            RecentZzimAdapter.AdapterType.RECENT -> viewModel.loadRecommendRecent()
            RecentZzimAdapter.AdapterType.COMPLETED -> viewModel.loadRecommendCompleted()
        }
    }

    // Named apart from Fragment.getParentFragment() on the JVM; the tab pages hand it in with
    // setParentFragment and read it as myParentFragment.
    @get:JvmName("hostFragment") @set:JvmName("hostFragment")
    lateinit var parentFragment: WelaaaBaseFragment
    /**
     * Read-only alias. It throws UninitializedPropertyAccessException if read before
     * setParentFragment has run.
     */
    val myParentFragment: WelaaaBaseFragment
        get() = parentFragment

    /**
     * Must run before initAdapters, because many adapters capture parentFragment at construction.
     * It must also run before any click that calls parentFragment.pushFragment.
     */
    fun setParentFragment(fragment: WelaaaBaseFragment) {
        parentFragment = fragment
    }

    /**
     * Set from outside with setTabLayout. setupListener attaches the reselect listener only if
     * this is already set when onViewCreated runs.
     */
    private var tabLayout: TabLayout? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance from tabLayout before the
     * view goes away.
     */
    private var tabReSelectedListener: OnTabReSelectedListener? = null
    /**
     * Set by the owner of the header. onScrolled passes false to hide the header and true to show
     * it.
     */
    var headerClosure: ((Boolean) -> Unit)? = null
    /**
     * Null until setupConcatAdapter runs. Until then, the section handlers that remove empty
     * sections have nothing to remove from, so those removals are skipped.
     */
    var concatAdapter: ConcatAdapter? = null
        private set
    /**
     * Like every adapter field below, it is created by initAdapters. Only the adapters a subclass
     * puts into mainViewModel.adapters in addAdapter actually appear on screen.
     */
    var monthAdapter: TodayAdapter? = null
        private set
    /**
     * Like the other recommend-only adapters, it is assigned only when mainTabType is RECOMMEND.
     * On other tabs it stays null and its handlers are skipped through ?.
     */
    var top100Adapter: Top100Adapter? = null
        private set
    var todayKidsAdapter: TodayKidsAdapter? = null
        private set

    /**
     * Every CommonAdapter comes from getCommonAdapter and differs only in its MainType.
     * onClearAdapter cleans held views for CommonAdapter instances only.
     */
    var topBannerAdapter: CommonAdapter? = null
        private set
    var notiLineBannerAdapter: CommonAdapter? = null
        private set
    var topLineBannerAdapter: CommonAdapter? = null
        private set
    var midLineBannerAdapter: CommonAdapter? = null
        private set
    var categoryAdapter: CommonAdapter? = null
        private set
    var challengeBannerAdapter: CommonAdapter? = null
        private set
    var commentAdapter: CommonAdapter? = null
        private set
    var recommendKlassAdapter: CommonAdapter? = null
        private set
    var recommendAudiobookAdapter: CommonAdapter? = null
        private set
    var recentZzimAdapter: RecentZzimAdapter? = null
        private set
    /**
     * hotAdapter and newAdapter are built on every tab. They are fed by the hot, categoryHot, new
     * and categoryNew LiveData in initObserve.
     */
    var hotAdapter: HotAdapter? = null
        private set
    var newAdapter: NewAdapter? = null
        private set
    /**
     * The Hot/New variants for each content type, and for child and children audiences, exist only
     * on the recommend tab. They are told apart by setRecommendTabHotType or setRecommendTabType
     * and setHotKidsType.
     */
    var hotEbookAdapter: HotAdapter? = null
        private set
    var newEbookAdapter: NewAdapter? = null
        private set
    /**
     * Built only on the recommend tab. Its two lambdas open identity verification and the
     * personalize filter dialog.
     */
    var personalizeAdapter: PersonalizeAdapter? = null
        private set
    var hotAudiobookAdapter: HotAdapter? = null
        private set
    var newAudiobookAdapter: NewAdapter? = null
        private set
    var hotWebNovelAdapter: HotAdapter? = null
        private set
    var hotKlassAdapter: HotAdapter? = null
        private set
    var hotAllAdapter: HotAdapter? = null
        private set
    /**
     * Kids-section adapters are built on every tab. Each one is split by setHotKidsType into CHILD
     * and CHILDREN.
     */
    var hotChildAdapter: HotKidsAdapter? = null
        private set
    var hotChildrenAdapter: HotKidsAdapter? = null
        private set
    var hotRecommendChildAdapter: HotAdapter? = null
        private set
    var hotRecommendChildrenAdapter: HotAdapter? = null
        private set
    var newChildAdapter: NewKidsAdapter? = null
        private set
    var newChildrenAdapter: NewKidsAdapter? = null
        private set
    var newRecommendChildAdapter: NewAdapter? = null
        private set
    var newRecommendChildrenAdapter: NewAdapter? = null
        private set

    //curation
    var curationFirstAdapter: CurationListAdapter? = null
        private set
    var curationSecondAdapter: CurationListAdapter? = null
        private set
    var curationThirdAdapter: CurationListAdapter? = null
        private set
    var curationRecommendAdapter: CurationListAdapter? = null
        private set
    /**
     * The lab and preview curations are fixed types. Their observers set items when package_list
     * is non-empty and otherwise remove the section.
     */
    var labHighlightCurationAdapter: CurationListAdapter? = null
        private set
    var labSttCurationAdapter: CurationListAdapter? = null
        private set
    var previewCurationAdapter: CurationListAdapter? = null
        private set
    /**
     * Uses MainType.TYPE_COMING_SOON rather than TYPE_CURATION. onAudiobookComingSoon feeds it.
     */
    var audiobookComingSoonAdapter: CurationListAdapter? = null
        private set

    //theme
    var themeFirstAdapter: ThemeAdapter? = null
        private set
    var themeSecondAdapter: ThemeAdapter? = null
        private set
    /**
     * Recommend-tab theme section. It is built with RecommendTabType.EBOOK.
     */
    var themeRecommendAdapter: ThemeAdapter? = null
        private set

    //webnovel
    var webNovelKeywordAdapter: WebNovelKeywordAdapter? = null
        private set
    /**
     * Built only on the recommend tab. webNovelWeekAdapter and webNovelKeywordAdapter are built on
     * every tab.
     */
    var keywordAdapter: KeywordAdapter? = null
        private set
    var webNovelWeekAdapter: WebNovelWeekAdapter? = null
        private set

    // Kids
    var kidsTopBannerAdapter: CommonAdapter? = null
        private set
    /**
     * Kids curation list. Unlike the fixed curations, no handler in this class feeds it.
     */
    var curationListKidsAdapter: CurationListKidsAdapter? = null
        private set
    var kidsCategoryAdapter: KidsCategoryChipAdapter? = null
        private set
    var categoryAgeKidsAdapter: CategoryAgeAdapter? = null
        private set
    var kidsThemeAdapter: ThemeKidsAdapter? = null
        private set

    // Highlight
    var highlightAdapter: CommonAdapter? = null
        private set

    // 공유하기 위해 선택된 하이라이트
    private var focusedHighlight: Highlight? = null

    /**
     * 하이라이트 공유하기 바텀시트를 노출한다. 태블릿의 경우는 다이얼로그로 노출된다.
     * @param data 공유할 하이라이트 데이터
     */
    fun onShare(data: Highlight) {
        // Returns silently when the server gave no highlight_info. No dialog appears then, and the
        // Highlight that getCommonAdapter already stored stays in place.
        val highlightInfo = data.highlight_info ?: return

        // The share dialogs take the viewer's EpubHighlight model. Fields that are not copied from
        // highlight_info get fixed values: order 0, empty memo and createdAt, and the Yellow
        // style.
        val highlight = EpubHighlight(
            userId = Pref.welaaaUserId,
            order = 0,
            highlightId = highlightInfo.highlightId,
            bookId = highlightInfo.bookId,
            memo = "",
            content = highlightInfo.content,
            style = EpubHighlightType.Yellow,
            startOffset = highlightInfo.startOffset,
            endOffset = highlightInfo.endOffset,
            percent = highlightInfo.percent,
            createdAt = "",
            chapter = highlightInfo.chapter,
            page = highlightInfo.page,
            href = highlightInfo.href,
            chapterTitle = highlightInfo.chapterTitle,
            clipCode = highlightInfo.clipCode
        )

        // Tablets get a dialog and phones a bottom sheet. Both report back to this fragment, so
        // the choice of format ends in onShareByImage or onShareByText.
        val dialog = if (Common.isTablet(requireContext())) {
            EpubShareDialogFragment(highlight, ViewerColorSet.White).apply {
                setOnEpubShareDialogActionListener(this@MainBaseFragment)
            }
        } else {
            EpubShareBottomSheetDialogFragment(highlight, ViewerColorSet.White).apply {
                setOnEpubShareDialogActionListener(this@MainBaseFragment)
            }
        }
        // Both variants share this tag. The share callbacks look it up to dismiss whichever
        // variant is showing.
        dialog.show(parentFragmentManager, "bottom_sheet_share")
    }

    //region 공유하기 관련 처리 START
    private fun onShareByImageIntent(search: String?, data: EpubHighlight, main: MainBaseFragment, intent: Intent) {
        // Fills the intent that the tablet image-share activity reads; onShareByImage passes it
        // through manager.launch. The main parameter is this fragment in that call.
        intent.putExtra("key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail)
        intent.putExtra("key_search_keyword", search)
        intent.putExtra("key_chapter_title", data.chapterTitle)
        intent.putExtra("key_total_percent", data.percent)
        // 자주 하이라이트 된 콘텐츠 정보를 담는다.
        val contentItemString = main.focusedHighlight?.let {
            // Writes content_title into title on the focused Highlight object itself before
            // serializing it, so the change stays on focusedHighlight. When nothing is focused,
            // the extra is null.
            it.title = it.content_title
            it.toJson()
        }
        intent.putExtra("key_content_item", contentItemString)
        intent.putExtra("key_which", "main_recommend")
        intent.putExtra("key_log_type", "famous_highlight")
    }

    /**
     * Closes the share UI, logs the click when online, then opens image sharing: an activity on
     * tablets, a pushed fragment on phones.
     */
    override fun onShareByImage(highlight: EpubHighlight) {
        (parentFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment)?.dismiss()

        // Analytics properties are built and sent only when not in offline mode. The share screen
        // opens in both cases.
        if (!Utils.isOffLineMode()) {
            TrackingLogic.getContentsProperties(formatContentEventProperty()).let { properties ->
                properties["text_index"] = highlight.percent
                properties["location"] = "main_recommend"
                // substring(0, 50) takes 50 characters. It only runs when the content is longer
                // than 50, so it never goes out of range.
                properties["text"] = if (highlight.content.count() > 50) {
                    highlight.content.substring(0, 50)
                } else {
                    highlight.content
                }
                TrackingLogic.logAnalyticsLogEvent("Popular_highlight_image_share_click", properties)
            }
        }

        var searchKeyword: String
        // \R matches any line-break sequence, so each run of breaks becomes exactly one blank
        // line. For example, "a\r\n\r\nb\nc" becomes "a\n\nb\n\nc".
        searchKeyword = highlight.content.replace("(\\R)+".toRegex(), "\n\n")
        // Caps the cleaned text at 1000 characters. A length of 999 is kept; 1000 or more is cut
        // to the first 1000.
        searchKeyword = if (searchKeyword.length < 1000) {
            searchKeyword
        } else {
            searchKeyword.substring(0, 1000)
        }

        if (Common.isTablet(requireContext())) {
            // ActivityResultManager starts the tablet activity, and the lambda fills its intent.
            // The result comes back through onResult, which does nothing with it.
            manager.launch(EpubTabletDialogActivity::class.java) {
                onShareByImageIntent(searchKeyword, highlight, this@MainBaseFragment, this)
            }
        } else {
            (context as? WelaaaBaseActivity)?.isShowMiniPlayer(false)
            (context as? WelaaaBaseActivity)?.pushUpFragment(
                ShareByImageFragment(
                content = searchKeyword,
                which = "main_recommend", 
                chapterTitle = highlight.chapterTitle, 
                totalPercent = highlight.percent, 
                contentItem=formatContentEventProperty().apply {
                        // Takes the event ContentData and adds author and cover from the focused
                        // Highlight. Without one, author_name is empty and the cover is null.
                        author_name = focusedHighlight?.author_name ?: ""
                        cover_image_url = focusedHighlight?.cover_image_url
                },
                logType = "famous_highlight"))
        }
    }

    override fun onShareByText(highlight: EpubHighlight) {
        // The text share caps the raw content at 1000 characters without collapsing line breaks,
        // unlike the image share. A 1000-character text is kept whole.
        var contents = if (highlight.content.count() >= 1000) {
            highlight.content.substring(0, 1000)
        } else {
            highlight.content
        }

        (parentFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment)?.dismiss()

        if (!Utils.isOffLineMode()) {
            TrackingLogic.getContentsProperties(formatContentEventProperty()).let { properties ->
                properties["text_index"] = highlight.percent
                properties["location"] = "main_recommend"
                properties["text"] = if (highlight.content.count() > 50) {
                    highlight.content.substring(0, 50)
                } else {
                    highlight.content
                }

                TrackingLogic.logAnalyticsLogEvent("Popular_highlight_text_share_click", properties)

                // The shared-highlight record is sent only when online and membership info exists.
                // The system share sheet opens either way.
                val membershipDetail = Common.membershipInfo?.membership_info
                if (membershipDetail != null) {
                    // When no Highlight is focused, the content code and title go out as empty
                    // strings.
                    mainViewModel.sendSharedEpubHighlight(
                        membershipDetail,
                        focusedHighlight?.content_code.orEmpty(),
                        highlight.chapterTitle,
                        focusedHighlight?.content_title.orEmpty(),
                        "",
                        highlight.percent,
                        "TEXT_SHARE",
                        System.currentTimeMillis(),
                        highlight.content,
                        "famous_highlight"
                    )
                }
            }
        }

        // Share text layout: the excerpt, a blank line, the quoted title with a Korean "from"
        // marker, the author, then a line with the app name.
        val snippet =
            "$contents\n\n\"${focusedHighlight?.content_title}\"중에서\n- ${focusedHighlight?.author_name}\n\n${
                getString(R.string.app_name)
            } 앱에서 확인할 수 있습니다 : \nhttps://share.example/app"

        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
        // time.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, snippet)
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }
    //endregion 공유하기 관련 처리 END

    private val manager: ActivityResultManager by lazy { ActivityResultManager(activity = requireContext()) }

    /**
     * Results from activities started through manager are ignored, as are cancels (see onCancel).
     */
    override fun onResult(intent: Intent?) {
    }

    override fun onCancel() {
    }

    /**
     * 선택된 하이라이트의 콘텐츠 정보로 이벤트 로그용 [ContentData] 를 만든다.
     */
    private fun formatContentEventProperty() =  ContentData().apply {
        // Builds a new ContentData on every call. With no focused Highlight, it gets id -1 and
        // empty code and title. con_class 3 is the same value that onContentClick maps to eBook.
        id = focusedHighlight?.content_id ?: -1
        cid = focusedHighlight?.content_code ?: ""
        title = focusedHighlight?.content_title ?: ""
        category_codes = focusedHighlight?.category_codes
        con_class = 3

        // Sets the author name only if the new ContentData already has a teacher object; otherwise
        // the block is skipped.
        teacher?.apply {
            name = focusedHighlight?.author_name ?: ""
        }
    }

    /**
     * Empty hook that subclasses may override to react when their page is selected.
     */
    open fun onSelected() {
    }

    override fun onCuration(id: Int, entryPointType: CurationEntryPointType, code: String?) {
        // Opens the curation screen on the parent fragment's stack. code may be null.
        parentFragment.pushFragment(CurationFragment(id, code, entryPointType))
    }

    /**
     * A null category opens search under a placeholder whose name and title are the "all category"
     * string.
     */
    override fun onCategory(category: Category?, sortType: SearchSortType, recommendTabType: RecommendTabType?) {
        val fragment = SearchContentsFragment(SearchEntryPointType.CATEGORY).apply {
            setCategory(
                category ?: Category(
                    name = context?.getString(R.string.all_category),
                    title = context?.getString(R.string.all_category)
                )
            )
            // On the recommend tab, recommendTabType decides the content type; on other tabs, the
            // page's own tab decides it. Combinations not listed give null. For example, RECOMMEND
            // with RecommendTabType.KIDS, or the KIDS tab, passes null.
            setContentType(
                when (this@MainBaseFragment.mainViewModel.mainTabType) {
                    MainTabType.RECOMMEND -> {
                        when (recommendTabType) {
                            RecommendTabType.AUDIOBOOK -> ContentType.audiobook
                            RecommendTabType.EBOOK -> ContentType.eBook
                            RecommendTabType.KLASS -> ContentType.klass
                            RecommendTabType.WEBNOVEL -> ContentType.webNovel
                            else -> null
                        }
                    }
                    MainTabType.AUDIOBOOK -> ContentType.audiobook
                    MainTabType.EBOOK -> ContentType.eBook
                    MainTabType.KLASS -> ContentType.klass
                    MainTabType.WEBNOVEL -> ContentType.webNovel
                    else -> null
                }
            )
            setSortType(sortType)
        }
        parentFragment.pushFragment(fragment)
    }

    override fun onCategoryClick(
        category: Category,
        mainType: MainType,
        recommendTabType: RecommendTabType?,
        kidsType: KidsType?
    ) {
        // Only chip clicks in the HOT and NEW category sections reload anything; every other
        // MainType is ignored. Kids loads default to KidsType.CHILDREN when no kidsType is given,
        // and the last argument of loadCategoryContents is 0 in both cases.
        when (mainType) {
            MainType.TYPE_CATEGORY_HOT -> {
                when (mainViewModel.mainTabType) {
                    MainTabType.RECOMMEND -> mainViewModel.loadRecommendTabContents(
                        recommendTabType, SearchSortType.DAILY_HOT,  category.code, kidsType)
                    MainTabType.KIDS -> {
                        // The HOT kids load runs in the fragment's lifecycleScope, which is tied
                        // to the fragment's lifecycle, not the view's.
                        lifecycleScope.launch {
                            mainViewModel.loadCategoryContentsKids(SearchSortType.DAILY_HOT,
                                category.code, kidsType ?: KidsType.CHILDREN)
                        }
                    }
                    else -> mainViewModel.loadCategoryContents(SearchSortType.DAILY_HOT, category.code, 0)
                }
            }
            MainType.TYPE_CATEGORY_NEW -> {
                when (mainViewModel.mainTabType) {
                    MainTabType.RECOMMEND -> mainViewModel.loadRecommendTabContents(
                        recommendTabType, SearchSortType.NEW, category.code, kidsType)
                    MainTabType.KIDS -> {
                        mainViewModel.loadCategoryContentsKids(SearchSortType.NEW,
                            category.code, kidsType ?: KidsType.CHILDREN)
                    }
                    else -> mainViewModel.loadCategoryContents(SearchSortType.NEW, category.code, 0)
                }
            }
            else -> {

            }
        }
    }

    override fun onInquiryClick() {
        val fragment = WebViewFragment().apply {
            // The help page is opened as an in-app web view on the parent stack, with an empty
            // title.
            setOriginUrl(Common.WEB_URL + "cs/qna")
            setTitle("")
        }
        parentFragment.pushFragment(fragment)
    }

    /**
     * 홈의 전체영역을 대부분 포함하고 있는 View 의 Visibility 를 제어하는 함수
     * @param visible 현재 토글하고자 하는 변수값
     */
    fun isVisible(visible: Boolean) {
        // Overload that takes a Boolean, distinct from Fragment.isVisible(). It does nothing when
        // the view does not exist.
        _binding?.root?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 어댑터들이 들고 있는 뷰를 정리한다.
     */
    private fun onClearAdapter() {
        // Cleans views held by CommonAdapter sections only. It runs in onDestroyView after
        // _binding is cleared, and on refresh before the adapters are rebuilt. It does not touch
        // binding.
        mainViewModel.adapters
            .mapNotNull { it as? CommonAdapter }
            .forEach {
                it.getLeakView()?.onClear()
            }
    }

    //region API 리스너 처리 START
    abstract fun addAdapter()

    /**
     * Needs an attached context and a set parentFragment. Every call replaces each adapter field
     * with a new instance, which refresh relies on; the abstract addAdapter then picks from these
     * fields.
     */
    fun initAdapters() {
        topBannerAdapter = getCommonAdapter(MainType.TYPE_ROLLING_BANNER)
        notiLineBannerAdapter = getCommonAdapter(MainType.TYPE_NOTI_BANNER)
        topLineBannerAdapter = getCommonAdapter(MainType.TYPE_TOP_BANNER)
        midLineBannerAdapter = getCommonAdapter(MainType.TYPE_MID_BANNER)
        categoryAdapter = getCommonAdapter(MainType.TYPE_CATEGORY)
        challengeBannerAdapter = getCommonAdapter(MainType.TYPE_CHALLENGE_BANNER)
        monthAdapter = TodayAdapter(requireContext(), this)
        commentAdapter = getCommonAdapter(MainType.TYPE_ROLLING_COMMENT)
        // mainTypeView is the field onResume and onPauseFragment match on when they look for a
        // section's row.
        recommendAudiobookAdapter = getCommonAdapter(MainType.TYPE_RECOMMAND).apply {
            mainTypeView = MainType.TYPE_RECOMMAND
        }
        recommendKlassAdapter = getCommonAdapter(MainType.TYPE_RECOMMAND_KLASS).apply {
            mainTypeView = MainType.TYPE_RECOMMAND_KLASS
        }
        // The tab lambda triggers zzim, recent or completed loads. The adapter also gets the
        // current tab and the parent fragment so it can navigate.
        recentZzimAdapter = RecentZzimAdapter(requireContext(), tabSelectedListener).apply {
            mainTabType = mainViewModel.mainTabType
            fragment = parentFragment
            setMainListener(this@MainBaseFragment)
        }

        hotAdapter = HotAdapter(requireContext(), parentFragment).apply {
            setMainListener(this@MainBaseFragment)
            mainTabType = mainViewModel.mainTabType
        }

        newAdapter = NewAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            mainTabType = mainViewModel.mainTabType
        }

        curationFirstAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            mainType = MainType.TYPE_CURATION
        }
        curationSecondAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            mainType = MainType.TYPE_CURATION
        }
        curationThirdAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            mainType = MainType.TYPE_CURATION
        }

        audiobookComingSoonAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            mainType = MainType.TYPE_COMING_SOON
        }

        themeFirstAdapter = ThemeAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setMainTabType(mainViewModel.mainTabType)
        }
        themeSecondAdapter = ThemeAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setMainTabType(mainViewModel.mainTabType)
        }
        webNovelWeekAdapter = WebNovelWeekAdapter(requireContext())

        // Only the recommend tab builds this block. On other tabs these fields stay null, and
        // their observers skip them through ?.
        if (mainViewModel.mainTabType == MainTabType.RECOMMEND) {
            keywordAdapter = KeywordAdapter(requireContext())
            hotAllAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.ALL)
            }

            // The first lambda opens verification and, after success, pops it and reruns loadApis
            // so the personalized data reloads. The second lambda opens the filter dialog with the
            // adapter's current personalize data; a selection reloads personalize contents. With
            // no data yet, the second lambda does nothing.
            personalizeAdapter = PersonalizeAdapter(
                requireContext(),
                parentFragment,
                {
                    val fragment = VerificationWebViewFragment()
                    fragment.isCancelable = true
                    fragment.hostName = "Main_r_popular_gender_age"
                    fragment.title = getString(R.string.verification_title)
                    fragment.urlParam = "?" + Common.VERIFICATION_FOREGN_PARAM
                    fragment.delegate = object : VerificationWebViewFragment.Delegate {
                        override fun onVerified() {
                            fragment.popFragment()
                            loadApis()
                        }
                    }
                    parentFragment.pushFragment(fragment)
                },
                {
                    val context = requireContext()
                    personalizeAdapter?.contentData?.personalize?.let { personalize ->
                        val dialog = PersonalizeBottomDialog(context, personalize) { selected ->
                            mainViewModel.loadPersonalizeContents(selected)
                        }
                        // Shown on the activity's fragment manager, not parentFragmentManager as
                        // the share dialog is.
                        dialog.show(requireActivity().supportFragmentManager, "bottomSheet")
                    }
                },
            ).apply {
                setMainListener(this@MainBaseFragment)
            }
            hotRecommendChildAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.KIDS)
                setHotKidsType(KidsType.CHILD)
            }
            hotRecommendChildrenAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.KIDS)
                setHotKidsType(KidsType.CHILDREN)
            }

            hotEbookAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.EBOOK)
            }
            hotAudiobookAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.AUDIOBOOK)
            }

            hotWebNovelAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.WEBNOVEL)
            }

            hotKlassAdapter = HotAdapter(requireContext(), parentFragment).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabHotType(RecommendTabType.KLASS)
            }

            newRecommendChildAdapter = NewAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabType(RecommendTabType.KIDS)
                setHotKidsType(KidsType.CHILD)
            }

            newRecommendChildrenAdapter = NewAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabType(RecommendTabType.KIDS)
                setHotKidsType(KidsType.CHILDREN)
            }

            newEbookAdapter = NewAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabType(RecommendTabType.EBOOK)
            }

            newAudiobookAdapter = NewAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                mainTabType = mainViewModel.mainTabType
                setRecommendTabType(RecommendTabType.AUDIOBOOK)
            }

            curationRecommendAdapter = CurationListAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                mainType = MainType.TYPE_CURATION
                setRecommendTabType(RecommendTabType.ALL)
            }

            themeRecommendAdapter = ThemeAdapter(requireContext()).apply {
                setMainListener(this@MainBaseFragment)
                setRecommendTabType(RecommendTabType.EBOOK)
                setMainTabType(mainViewModel.mainTabType)
            }

            // Top100 passes a content item back when its zzim action is used. Only its id goes to
            // addZzim.
            top100Adapter = Top100Adapter(requireContext()) { content ->
                mainViewModel.addZzim(content.id)
            }.apply {
                setMainListener(this@MainBaseFragment)
            }
        }

        labHighlightCurationAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setFixedCuration(FixedCurationType.HIGHLIGHT)
            mainType = MainType.TYPE_CURATION
        }

        labSttCurationAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setFixedCuration(FixedCurationType.STT)
            mainType = MainType.TYPE_CURATION
        }

        previewCurationAdapter = CurationListAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setFixedCuration(FixedCurationType.PREVIEW)
            mainType = MainType.TYPE_CURATION
        }

        webNovelKeywordAdapter = WebNovelKeywordAdapter(requireContext()) { query ->
            val fragment = SearchContentsFragment(SearchEntryPointType.SEARCH).apply {
                // A keyword tap opens a webnovel-only keyword search on the parent stack, with the
                // DETAIL access point.
                setKeyword(query)
                accessPoint = Common.SearchAccessPointType.DETAIL
                setContentType(ContentType.webNovel)
            }
            parentFragment.pushFragment(fragment)
        }

        // region Kids
        kidsTopBannerAdapter = getCommonAdapter(MainType.TYPE_KIDS_TOP_BANNER)

        kidsCategoryAdapter = KidsCategoryChipAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
        }

        categoryAgeKidsAdapter = CategoryAgeAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
        }

        todayKidsAdapter = TodayKidsAdapter(requireContext(), this)

        kidsThemeAdapter = ThemeKidsAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
        }

        hotChildAdapter = HotKidsAdapter(requireContext(), parentFragment).apply {
            setMainListener(this@MainBaseFragment)
            setMainTabType(mainViewModel.mainTabType)
            setHotKidsType(KidsType.CHILD)
        }

        hotChildrenAdapter = HotKidsAdapter(requireContext(), parentFragment).apply {
            setMainListener(this@MainBaseFragment)
            setMainTabType(mainViewModel.mainTabType)
            setHotKidsType(KidsType.CHILDREN)
        }

        newChildAdapter = NewKidsAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setHotKidsType(KidsType.CHILD)
        }

        newChildrenAdapter = NewKidsAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
            setHotKidsType(KidsType.CHILDREN)
        }

        curationListKidsAdapter = CurationListKidsAdapter(requireContext()).apply {
            setMainListener(this@MainBaseFragment)
        }
        // endregion

        highlightAdapter = getCommonAdapter(MainType.TYPE_HIGHLIGHT)
    }

    /**
     * context ?: requireContext() still throws when the fragment is detached. Every CommonAdapter
     * shares one highlight callback: it stores the tapped Highlight first, because the later share
     * callbacks read it for title, author and codes, and then opens onShare.
     */
    private fun getCommonAdapter(mainType: MainType) =
        CommonAdapter(
            context ?: requireContext(),
            mainViewModel.mainTabType,
            mainType,
            parentFragment,
            this@MainBaseFragment,
            { highlight: Highlight ->
                focusedHighlight = highlight
                onShare(highlight)
            }
        )

    /**
     * Observers use viewLifecycleOwner, so this must run while the view exists. They are removed
     * on their own when the view is destroyed. Subclasses may override it to add sections.
     */
    open fun initObserve() {
        mainViewModel.rollingTopBanner.observe(viewLifecycleOwner, ::onRollingTopBanner)
        mainViewModel.notiLineBanner.observe(viewLifecycleOwner, ::onNotiLineBanner)
        mainViewModel.topLineBanner.observe(viewLifecycleOwner, ::onTopLineBanner)
        mainViewModel.midLineBanner.observe(viewLifecycleOwner, ::onMidLineBanner)
        mainViewModel.category.observe(viewLifecycleOwner, ::onCategoryResponse)
        mainViewModel.challengeBanner.observe(viewLifecycleOwner, ::onChallengeBanner)
        mainViewModel.comment.observe(viewLifecycleOwner, ::onComment)
        mainViewModel.recommendAudiobook.observe(viewLifecycleOwner, ::onRecommendAudiobook)
        mainViewModel.recommendKlass.observe(viewLifecycleOwner, ::onRecommendKlass)
        mainViewModel.month.observe(viewLifecycleOwner, ::onMonth)
        mainViewModel.categoryHot.observe(viewLifecycleOwner, ::onCategoryHot)
        mainViewModel.hot.observe(viewLifecycleOwner, ::onHot)
        mainViewModel.categoryNew.observe(viewLifecycleOwner, ::onCategoryNew)
        mainViewModel.new.observe(viewLifecycleOwner, ::onNew)
        mainViewModel.audiobookComingSoon.observe(viewLifecycleOwner, ::onAudiobookComingSoon)

        mainViewModel.labHighlightCurationList.observe(viewLifecycleOwner, ::onLabHighlight)
        mainViewModel.labSttCurationList.observe(viewLifecycleOwner, ::onLabStt)
        mainViewModel.previewCurationList.observe(viewLifecycleOwner, ::onPreview)

        // Fires on every page whose view is alive, since scrollViewModel is shared across the
        // activity.
        scrollViewModel.scrollToTopEvent.observe(viewLifecycleOwner) {
            onScrollToTop()
        }
    }

    private fun onRollingTopBanner(banner: ArrayList<*>) {
        // The list is made visible when the rolling banner response arrives, whether or not it is
        // empty. An empty banner list drops the section.
        binding.recyclerView.visibility = View.VISIBLE
        if (banner.isEmpty()) {
            concatAdapter?.let { concat ->
                topBannerAdapter?.let {
                    concat.removeAdapter(it)
                }
            }
            return
        }
        topBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_ROLLING_BANNER, banner))
    }

    private fun onNotiLineBanner(notiLineBanner: APIContentsBanners.BannerArrayData) {
        // The noti banner is dropped when the first banner has no bestUrl; the top and mid banners
        // are dropped only when there is no first banner. If concatAdapter is not built yet,
        // nothing is removed and nothing is set.
        if (notiLineBanner.banners.getOrNull(0)?.bestUrl.isNullOrEmpty()) {
            if (concatAdapter != null) {
                notiLineBannerAdapter?.let {
                    concatAdapter?.removeAdapter(it)
                }
                return
            }
        } else {
            notiLineBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_NOTI_BANNER, notiLineBanner.banners))
        }
    }

    private fun onTopLineBanner(topLineBanner: APIContentsBanners.BannerArrayData) {
        if (topLineBanner.banners.getOrNull(0) == null) {
            if (concatAdapter != null) {
                topLineBannerAdapter?.let {
                    concatAdapter?.removeAdapter(it)
                }
                return
            }
        } else {
            topLineBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_TOP_BANNER, topLineBanner.banners))
        }
    }

    private fun onMidLineBanner(midLineBanner: APIContentsBanners.BannerArrayData) {
        if (midLineBanner.banners.getOrNull(0) == null) {
            if (concatAdapter != null) {
                midLineBannerAdapter?.let {
                    concatAdapter?.removeAdapter(it)
                }
                return
            }
        } else {
            midLineBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_MID_BANNER, midLineBanner.banners))
        }
    }

    private fun onCategoryResponse(response: CategoryResponse) {
        // Category and challenge items are set without an emptiness check. An empty response
        // leaves the section in place.
        categoryAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_CATEGORY, response.items))
    }

    private fun onChallengeBanner(challengeBanner: ArrayList<*>) {
        challengeBannerAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_CHALLENGE_BANNER, challengeBanner))
    }

    private fun onComment(comment: ArrayList<*>) {
        commentAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_ROLLING_COMMENT, comment))
    }

    private fun onRecommendAudiobook(recommendAudiobook: RecommendData) {
        // A null or empty item_list removes the recommended audiobook section; the klass handler
        // below follows the same rule.
        if (recommendAudiobook.item_list.isNullOrEmpty()) {
            if (concatAdapter != null) {
                recommendAudiobookAdapter?.let {
                    concatAdapter?.removeAdapter(it)
                }
                return
            }
        } else {
            recommendAudiobookAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_RECOMMAND, recommendAudiobook))
        }
    }

    private fun onRecommendKlass(recommendKlass: RecommendData) {
        if (recommendKlass.item_list.isNullOrEmpty()) {
            if (concatAdapter != null) {
                recommendKlassAdapter?.let {
                    concatAdapter?.removeAdapter(it)
                }
                return
            }
        } else {
            recommendKlassAdapter?.setItems(mainViewModel.setSectionInfo(MainType.TYPE_RECOMMAND_KLASS, recommendKlass))
        }
    }

    private fun onMonth(month: MonthResponse?) {
        // A null response or an empty items list removes the month section.
        if (month == null || month.items.isNullOrEmpty()) {
            concatAdapter?.let { concat ->
                monthAdapter?.let {
                    concat.removeAdapter(it)
                }
            }
            return
        }
        monthAdapter?.setItems(month)
    }

    private fun onCategoryHot(categoryHot: CategoryResponse) {
        // Category chips for the hot section. The content list arrives separately through onHot.
        hotAdapter?.setCategoryItems(categoryHot.items)
    }

    private fun onHot(hot: ContentsResponse) {
        // On the webnovel tab an empty Contents is appended to the list before it is handed over,
        // unless the list already ends with one (empty code). The true flag passed next marks this
        // list as webnovel. A null items list gets nothing appended.
        if (mainViewModel.mainTabType == MainTabType.WEBNOVEL && hot.items?.lastOrNull()?.code?.isEmpty() != true) {
            // add changes the response's own list. When the same LiveData value is delivered
            // again, the lastOrNull check keeps it from gaining a second empty entry.
            hot.items?.add(Contents())
        }
        hotAdapter?.setContentItems(hot, mainViewModel.mainTabType == MainTabType.WEBNOVEL)
    }

    private fun onCategoryNew(categoryNew: CategoryResponse) {
        newAdapter?.setCategoryItems(categoryNew.items)
    }

    private fun onNew(new: ContentsResponse) {
        // Always passes true, while onHot passes true only on the webnovel tab.
        newAdapter?.setContentItems(new, true)
    }

    private fun onAudiobookComingSoon(comingSoon: CurationResponse) {
        // A non-empty package_list fills the coming-soon section; an empty or null one removes it.
        if (comingSoon.package_list.isNullOrEmpty().not()) {
            audiobookComingSoonAdapter?.setItems(comingSoon.package_list)
        } else {
            audiobookComingSoonAdapter?.let {
                concatAdapter?.removeAdapter(it)
            }
        }
    }

    private fun onLabHighlight(curation: CurationResponse) {
        if (curation.package_list.isNullOrEmpty().not()) {
            labHighlightCurationAdapter?.setItems(curation.package_list)
            // The fixed curation type is applied at creation and again after every item delivery.
            labHighlightCurationAdapter?.setFixedCuration(FixedCurationType.HIGHLIGHT)
        } else {
            labHighlightCurationAdapter?.let {
                concatAdapter?.removeAdapter(it)
            }
        }
    }

    private fun onLabStt(curation: CurationResponse) {
        if (curation.package_list.isNullOrEmpty().not()) {
            labSttCurationAdapter?.setItems(curation.package_list)
            labSttCurationAdapter?.setFixedCuration(FixedCurationType.STT)
        } else {
            labSttCurationAdapter?.let {
                concatAdapter?.removeAdapter(it)
            }
        }
    }

    private fun onPreview(curation: CurationResponse) {
        if (curation.package_list.isNullOrEmpty().not()) {
            previewCurationAdapter?.setItems(curation.package_list)
            previewCurationAdapter?.setFixedCuration(FixedCurationType.PREVIEW)
        } else {
            // Exits when previewCurationAdapter is null; otherwise removes it from the concat
            // adapter.
            concatAdapter?.removeAdapter(previewCurationAdapter ?: return)
        }
    }

    /**
     * 탭클릭시 스크롤 동작을 하는 함수
     */
    private fun onScrollToTop() {
        // Reads binding directly, so this relies on the scroll event arriving only while the view
        // exists, which the viewLifecycleOwner observer ensures.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onContentClick(content: ContentData) {
        // content_id wins when non-zero. For example, content_id 0 and id 57 gives 57. con_class 1
        // is klass, 2 is audiobook, and 3 or any other value falls back to eBook.
        val id = if (content.content_id != 0) content.content_id else content.id
        val contentType = when (content.con_class) {
            1 -> ContentType.klass
            2 -> ContentType.audiobook
            3 -> ContentType.eBook
            else -> ContentType.eBook
        }
        parentFragment.pushFragment(DetailFragment(id, contentType))
    }
    //endregion API 리스너 처리 END

    //region 화면 상태 처리 START
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the root to the container.
        _binding = FragmentMainBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData-bound expressions in the layout follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        setupListener()
        setupClickListener()
        // manager watches the fragment lifecycle, not the view's. Adding the same observer again
        // after view recreation has no effect in LifecycleRegistry.
        lifecycle.addObserver(manager.apply { setOnActivityResultListener(this@MainBaseFragment) })
    }

    override fun onDestroyView() {
        // The listener holds the RecyclerView, so it is removed from tabLayout before the view
        // reference is dropped.
        tabReSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        tabReSelectedListener = null
        _binding = null
        // Cleared after _binding, because onClearAdapter only reaches views through the adapters.
        onClearAdapter()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded == true) {
            isVisible(true)

            // Only the rolling banner, rolling comment and highlight sections get onResume passed
            // to their MainTypeBaseView. The adapter's index in the concat list is used as a
            // layout position, which gives the section's row only while every earlier adapter
            // contributes exactly one row.
            listOf(
                MainType.TYPE_ROLLING_BANNER,
                MainType.TYPE_ROLLING_COMMENT,
                MainType.TYPE_HIGHLIGHT,
            )
                .forEach { mainType ->
                    val targetPosition = concatAdapter?.adapters?.indexOfFirst { adapter ->
                        (adapter as? CommonAdapter)?.mainTypeView == mainType
                    } ?: 0

                    // indexOfFirst gives -1 when no adapter has that mainTypeView, and the section
                    // is skipped.
                    if (targetPosition < 0) {
                        return@forEach
                    }

                    (_binding?.recyclerView?.layoutManager?.findViewByPosition(targetPosition) as? FrameLayout)
                        ?.getChildAt(0)
                        ?.let {
                            (it as? MainTypeBaseView)?.onResume()
                        }
                }
            // 강제 레이아웃 리프레시
            binding.recyclerView.requestLayout()
            isVisible(true)

            // Reloads the tab RecentZzimAdapter currently shows so it reflects changes made
            // elsewhere. ZZIM reloads on any tab; RECENT and COMPLETED reload only on the
            // recommend tab. null means the adapter was never built.
            when (recentZzimAdapter?.currentType) {
                RecentZzimAdapter.AdapterType.ZZIM -> mainViewModel.loadZzim()
                RecentZzimAdapter.AdapterType.RECENT -> if (mainViewModel.mainTabType == MainTabType.RECOMMEND) {
                    mainViewModel.loadRecommendRecent()
                }
                RecentZzimAdapter.AdapterType.COMPLETED -> if (mainViewModel.mainTabType == MainTabType.RECOMMEND) {
                    mainViewModel.loadRecommendCompleted()
                }
                null -> Unit
            }
        }
    }

    /**
     * Counterpart of onResume for a page being hidden. It pauses the same three sections with the
     * same position lookup, then applies the given visibility to the root.
     */
    fun onPauseFragment(visible: Boolean) {
        listOf(
            MainType.TYPE_ROLLING_BANNER,
            MainType.TYPE_ROLLING_COMMENT,
            MainType.TYPE_HIGHLIGHT,
        ).forEach { mainType ->
            val targetPosition = concatAdapter?.adapters?.indexOfFirst { adapter ->
                (adapter as? CommonAdapter)?.mainTypeView == mainType
            } ?: 0

            if (targetPosition < 0) {
                return@forEach
            }

            (_binding?.recyclerView?.layoutManager?.findViewByPosition(targetPosition) as? FrameLayout)
                ?.getChildAt(0)
                ?.let {
                    (it as? MainTypeBaseView)?.onPause()
                }
        }

        isVisible(visible)
    }

    /**
     * Starts every request for the page. It is also rerun after identity verification succeeds and
     * on pull-to-refresh.
     */
    abstract fun loadApis()

    fun setupVisibleMembershipButton(position: Int) {
        val binding = binding
        // Only non-members who are not suspended ever see the button, and only once the first
        // visible position is past 1. For example, 0 or 1 hides it and 2 shows it; members or
        // suspended users always see it hidden.
        if (!Common.isMembershipSuspended && !Common.isMembership) {
            binding.constraintLayoutFreeMembership.visibility = if (position <= 1) View.GONE else View.VISIBLE
            return
        }
        binding.constraintLayoutFreeMembership.visibility = View.GONE
    }

    private fun setupClickListener() {
        binding.constraintLayoutFreeMembership.setOnClickListener {
            // Takes the current activity from ActivityManager rather than this fragment's
            // activity, and pushes the screen the membership check hands back.
            val currentActivity = ActivityManager.shared.currentActivity as? WelaaaBaseActivity
            CommonLogic.membershipJoinCheckPromotionDevice("floating_banner_click") {
                currentActivity?.pushFragment(it)
            }

            // The stored tab name is uppercased before parsing, so "ebook" becomes EBOOK. Unknown
            // names fall back to RECOMMEND.
            val tapType = try {
                Common.MainTabType.valueOf(Pref.currentMainType.uppercase())
            } catch (e: IllegalArgumentException) {
                Common.MainTabType.RECOMMEND
            }

            val params = mapOf("tap_type" to tapType.event())
            TrackingLogic.logAnalyticsLogEvent("Main_floating_banner_membership_click", params)

        }

        binding.imageViewScrollTop.setOnClickListener {
            binding.recyclerView.smoothScrollToPosition(0)

            val tapType = Common.MainTabType.valueOf(
                Pref.currentMainType.uppercase()
            ).event()
            TrackingLogic.logAnalyticsLogEvent("Main_top_button_click", mapOf("tap_type" to tapType))
        }
    }

    private fun setupListener() {
        val binding = binding

        // Attached only when tabLayout was set before onViewCreated. The instance is stored so
        // onDestroyView can remove it.
        tabLayout?.addOnTabSelectedListener(OnTabReSelectedListener(binding.recyclerView).also { tabReSelectedListener = it })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no LinearLayoutManager, the first visible position counts as 0.
                val lm = recyclerView.layoutManager as LinearLayoutManager?
                val first = lm?.findFirstVisibleItemPosition() ?: 0

                // Runs on every callback, including the dy 0 calls RecyclerView makes after a
                // layout, so the membership button follows list changes too.
                setupVisibleMembershipButton(first)

                // Header and scroll-top updates need real movement, so layout-only callbacks stop
                // here.
                if (dy == 0) {
                    return
                }

                // Compares one callback's dy, not a running total. With a 90px threshold, a dy of
                // 120 hides the header, while many 40px steps never do.
                if (dy > HEADER_VIEW_POSOTION) {
                    headerClosure?.invoke(false)
                }

                // The header comes back on a fast upward fling past the threshold, or whenever the
                // list is exactly at the top.
                if (dy < -(HEADER_VIEW_POSOTION) || recyclerView.computeVerticalScrollOffset() == 0) {
                    headerClosure?.invoke(true)
                }

                // The scroll-top button is shown only after the first visible position passes 1,
                // and it changes only on real scrolls.
                binding.imageViewScrollTop.visibility = if (first <= 1) View.GONE else View.VISIBLE
            }
        })

        // Refresh replays the setup chain in order: clean old views, stop the spinner, reset
        // view-model state, rebuild every adapter, let the subclass pick sections, wrap them in a
        // new ConcatAdapter, attach it, then request data.
        binding.rvRefresh.setOnRefreshListener {
            onClearAdapter()
            binding.rvRefresh.isRefreshing = false

            concatAdapter?.notifyItemRangeRemoved(0, mainViewModel.adapters.size)
            mainViewModel.refresh()
            initAdapters()
            addAdapter()
            setupConcatAdapter()
            setupRecyclerView()
            loadApis()
        }
    }

    /**
     * Builds a new ConcatAdapter from the current mainViewModel.adapters but does not attach it;
     * setupRecyclerView does that. removeAllViews drops the old rows first.
     */
    fun setupConcatAdapter() {
        // 이전 아이템 날리기
        concatAdapter?.notifyItemRangeRemoved(0, mainViewModel.adapters.size)
        binding.recyclerView.removeAllViews()

        // 새로운 adapter set
        concatAdapter = ConcatAdapter(mainViewModel.adapters)
        concatAdapter?.notifyItemRangeInserted(0, mainViewModel.adapters.size)
        // The footer is added after the section list, so it is always the last row.
        concatAdapter?.addAdapter(
            FooterAdapter(
                context ?: requireContext(),
                activity,
                mainViewModel.mainTabType
            )
        )
    }

    /**
     * Uses a new vertical LinearLayoutManager on each call. The view cache size equals the number
     * of MainType values, so off-screen section rows can stay built instead of being rebound.
     */
    fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.run {
            layoutManager = linearLayoutManager
            setItemViewCacheSize(MainType.values().size)
            setHasFixedSize(true)
            adapter = concatAdapter
        }
    }

    /**
     * Must be called before onViewCreated for the tab reselect listener to be attached.
     */
    fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }
}
