/*
 * Hosts the reading screen for the book held in EpubSession, as either a PDF or an EPUB viewer.
 * The start helper builds the intent; onCreate and later night-mode configuration changes both run
 * initializeViewer. That method picks a view model by content type, applies preview mode, logs the
 * open event once, unpacks the book and pushes the matching fragment. Pushed fragments report an
 * END progress and each restart reports a START. finish logs a close event and may show a
 * membership dialog before closing. When it closes without the dialog, it refreshes the bottom
 * audio or ebook bar of whichever activity is current.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui

import app.dialog.CommonDialog
import app.context.AppContextHolder
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.ViewModelFactory
import app.viewer.PdfViewerFragment
import app.databinding.FrameBinding
import app.epub.annotation.EpubViewerViewModel
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import viewer.SleepTimer
import viewer.SleepTimerState
import viewer.TtsManager
import app.playback.EpubSession
import app.playback.TimerEvent
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel
import app.dispatch.TaggedDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.blockCapture
import kr.co.quasanex.youngkangapp.common.extensions.clearBlockCapture
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.player.widget.ActivateWidgetProvider
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView
import playback.PlaybackController
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import org.readium.r2.shared.Link
import org.readium.r2.streamer.parser.EpubParser
import app.util.AppUtil
import app.epub.viewer2.ViewerScreenViewModelFactory
import logging.AppLogger

/**
 * Epub, Pdf를 공용으로 사용하는 Activity
 */
class ViewerMainActivity : FragmentStackActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the reader on the downloaded book [code] (as EpubViewerLauncher does), carrying [extras] on its intent. */
        @JvmStatic
        fun start(context: android.content.Context, code: String, which: String?, extras: Bundle?) {
            // The initialize-open flag lets initializeViewer log the open event once; that method
            // sets the flag back to false on this intent after logging.
            val intent = Intent(context, ViewerMainActivity::class.java)
            intent.putExtra("key_viewer_initialize_open", true)
            intent.putExtra("key_file_path", kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager.getInternalEpubFilePath(context, code))
            // A null which becomes an empty string, so key_which is still present and the
            // analytics block in initializeViewer still runs.
            intent.putExtra("key_which", which ?: "")
            // Extras are added after the three keys above, so a bundle holding any of those keys
            // replaces the value set here.
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        /**
         * 하단 오디오 플레이어 바 갱신 - 자신을 Close 할 때 한다.
         */
        @JvmStatic
        fun refreshBottomController() {
            (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.let {
                // Does nothing unless the current activity is a FragmentStackActivity whose
                // currentView is a BottomControllerView. When nothing is playing, the controller
                // is stopped and its media controller reconnected first.
                val play = PlaybackController.instance
                if (!play.isPlaying()) {
                    play.stopPlayback()
                    play.connectMediaController()
                }

                // Playback state is read again after that step: while audio plays the audio bar
                // gets the player's metadata, otherwise the ebook bar shows EpubSession.content.
                val type = if (play.isPlaying()) Common.BookType.AUDIOBOOK else Common.BookType.EBOOK
                (it.currentView as? BottomControllerView)?.let { bottomControllerView ->
                    when (type) {
                        Common.BookType.AUDIOBOOK -> bottomControllerView.audioPlayerView.setMetadata(
                            play.metadata
                        )
                        Common.BookType.EBOOK -> bottomControllerView.ebookPlayerView.setContents(EpubSession.content)
                    }
                }
            }
        }
    }

    /**
     * initializeViewer sets only one of the two view models, chosen by EpubSession.isPdfContent.
     * The other stays null, so every use goes through a null-safe call.
     */
    private var pdfViewModel: PdfViewerViewModel? = null
    var epubViewModel: EpubViewerViewModel? = null
    val sleepTimer = SleepTimer

    private val controllerLazy = lazy {
        Events()
    }
    private val ttsManager = TtsManager
    private val bindingLazy = lazy {
        FrameBinding.inflate(
            layoutInflater
        )
    }
    private val eventsLazy = lazy {
        Events()
    }

    /**
     * Every pushed fragment, and every overlay below, sends END progress after the superclass
     * shows it. This pairs with the START that onRestart sends.
     */
    override fun pushFragment(fragment: Fragment) {
        super.pushFragment(fragment)
        requestProgress(ViewerProgressType.END)
    }

    override fun showOverlayFragment(fragment: BaseFragment) {
        super.showOverlayFragment(fragment)
        requestProgress(ViewerProgressType.END)
    }

    /**
     * 애니메이션과 함께 종료하고 하단 컨트롤러를 갱신한다.
     */
    fun finishWithAnimation() {
        // Calls super.finish directly, so unlike finish below it logs no close event, shows no
        // membership dialog and does not clean up the highlight working set.
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        refreshBottomController()
    }

    /**
     * 뷰바인딩 오브젝트 롤
     */
    fun getBinding(): FrameBinding =
        bindingLazy.value

    /**
     * 최초 실행시
     */
    fun initializeViewer() {

        // The frame is set before the session check. With no session open, the method returns
        // leaving an empty frame and both view models null, so requestProgress then does nothing.
        setContentView(getBinding().root)
        overridePendingTransition(R.anim.alpha_from_transparent, R.anim.slide_from_left)

        if (FragmentStackActivity.sessionKey.isEmpty()) {
            return
        }

        getBinding().lifecycleOwner = this
        // Screen capture is blocked for the whole viewer; onDestroy clears it.
        blockCapture()
        setNavBarColor(R.color.colorAccent)

        // 컨텐츠 타입을 판단해 viewModel을 생성
        if (EpubSession.isPdfContent()) {
            // ViewModelProvider returns the instance already stored for this activity, so a
            // rebuild from onConfigurationChanged reuses the same view model rather than creating
            // a new one.
            pdfViewModel = ViewModelProvider(
                this,
                ViewModelFactory(this, 4)
            ).get(PdfViewerViewModel::class.java)
        } else {
            epubViewModel = ViewModelProvider(
                this,
                ViewerScreenViewModelFactory(this)
            ).get(EpubViewerViewModel::class.java)
        }

        // 뷰어 타입이 1이면 세로모드로 고정
        requestedOrientation =
            if (epubViewModel?.viewerType == 1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // 미리보기 모드 파라미터를 ViewModel에 적용해야 한다.
        val previewMode = intent.getBooleanExtra(
            "key_preview_mode",
            false
        )
        // The preview flag comes from the intent, defaulting to false when absent, and is pushed
        // into whichever view model exists.
        if (EpubSession.isPdfContent()) {
            pdfViewModel?.isPreviewMode?.update { previewMode }
        } else {
            epubViewModel?.isPreviewMode?.update { previewMode }
        }

        // Unless simultaneous playback is allowed, opening the viewer stops any audio that is
        // playing.
        if (!Pref.isSameTimePlay) {
            if (PlaybackController.instance.isPlaying()) {
                PlaybackController.instance.stopPlayback()
            }
        }

        // When the stored version differs, both guide read flags are cleared and the version is
        // stored. The reset therefore runs only once until the stored value changes.
        if (Pref.appVersion != "3.9.90") {
            // 업데이트 된 후 최신버전에 대해서는 Viewer 가이드 세션 읽음처리 하지 않도록 분기처리
            Pref.viewerHaveRead = false
            Pref.inquiryHaveRead = false
            Pref.appVersion = "3.9.90"
        }
        // 프래그먼트 스태크 오픈
        intent.getStringExtra("key_file_path")
            ?.let { filePath ->
                intent.getStringExtra("key_which")?.let {
                    // Analytics need both key_file_path and key_which, while opening the fragment
                    // below needs only key_file_path. Without a file path, no fragment is opened
                    // at all.
                    val previewMode = intent.getBooleanExtra(
                        "key_preview_mode",
                        false
                    )
                    val data = pdfViewModel?.contentItem ?: epubViewModel?.contentData
                    data?.let { groupData ->
                        val properties = getProperties(groupData)
                        // This map with "case" is used only for Previewer_open; the Viewer_open
                        // branch builds a fresh map without it.
                        properties["case"] =
                            Common.getMembershipEventCase(
                                groupData.is_comming_soon == true
                            )
                        // Logging is skipped in offline mode, and the flag then stays set.
                        // Clearing the flag on the intent keeps a later rebuild from logging a
                        // second open event.
                        if (intent.getBooleanExtra(
                                "key_viewer_initialize_open",
                                false
                            ) && AppUtil.isOfflineMode().not()
                        ) {
                            intent.putExtra("key_viewer_initialize_open", false)
                            // Viewer_open needs is_preview to be exactly false and preview mode
                            // off. A null permission, for example, yields Previewer_open.
                            if (EpubSession.permission?.is_preview == false && previewMode.not()) {
                                TrackingLogic.logAnalyticsUpdateLastViewPlayCategory(
                                    groupData.last_play_view_category,
                                    true
                                )

                                val properties = getProperties(groupData)
                                properties["file"] =
                                    if (EpubSession.isPdfContent()) {
                                        // Reverse mode yields "reverse_pdf", otherwise "pdf"; EPUB
                                        // content is always "epub".
                                        if (pdfViewModel?.isReverseMode?.value == true) "reverse_pdf" else "pdf"
                                    } else {
                                        "epub"
                                    }
                                // "open" carries the key_which string, which is empty when start
                                // received a null which.
                                properties["open"] = it
                                properties["popular_highlight"] = groupData.support_famous_highlight
                                properties["age_limit"] =
                                    TrackingLogic.getAgeLimitProperty(
                                        (groupData as? Contents)?.user_personal_data?.age_limit_type_id
                                    )

                                TrackingLogic.logAnalyticsLogEvent(
                                    "Viewer_open",
                                    properties,
                                    true
                                )
                            } else {
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Previewer_open",
                                    properties
                                )
                            }
                        }
                    }
                }
                if (EpubSession.isPdfContent()) {
                    // PDF 뷰어 프래그먼트를 띄워야한다.
                    // The PDF loaders read the unpacked book (OEBPS/content.pdf), as the EPUB branch unpacks its own.
                    if (EpubParser.unzipEpubIfNeeds(filePath).not()) {
                        // This goes through the overridden finish below, so a close event may be
                        // logged and the membership dialog may appear.
                        finish()
                        return
                    }
                    pdfViewModel?.filePath = filePath
                    openFragment(PdfViewerFragment())
                } else {
                    // 첫 실행이라면 CFI 및 퍼센티지 초기화
                    epubViewModel?.run {
                        // The current link is reset on every open. The guard reads readPercent but
                        // the value passed is readProgress scaled by 0.01, so 40 becomes a
                        // progression of 0.4.
                        setCurrentLink(Link())
                        if (readPercent.value > 0) {
                            goToProgression(readProgress * 0.01f)
                        }
                    }

                    // Reads the same key_file_path again. A failed unpack ends the method before
                    // the fragment, highlight, bookmark and timer steps.
                    intent.getStringExtra("key_file_path")
                        ?.let { path ->
                            if (EpubParser.unzipEpubIfNeeds(
                                    path
                                ).not()
                            ) {
                                // If the EPUB cannot be unpacked the activity closes. The fragment
                                // below is not opened.
                                finish()
                                return
                            } else {
                                epubViewModel?.run {
                                    val context = AppContextHolder.getContext()
                                    val code = EpubSession.content?.code ?: ""
                                    // The LCP license loads in the view model's scope, and the
                                    // fragment below is opened without waiting for it. The code is
                                    // empty when the session has no content.
                                    viewModelScope.launch {
                                        loadLcpLicense(
                                            path,
                                            context,
                                            code
                                        )
                                    }
                                }
                            }
                        }

                    // 일반 EPUB 뷰어 프래그먼트를 띄워야 한다.
                    openFragment(EpubViewerFragment())
                    // Highlight reload and bookmark sync are separate coroutines, so neither waits
                    // for the other or for the license load.
                    epubViewModel?.run {
                        viewModelScope.launch {
                            reloadHighlights()
                        }
                    }
                    epubViewModel?.run {
                        viewModelScope.launch {
                            syncBookmarks()
                        }
                    }

                    // The sleep timer starts on every EPUB open, including each rebuild from
                    // onConfigurationChanged.
                    sleepTimer.start()
                    lifecycleScope.launch {
                    }
                }
            }
        // This line is not reached on the early returns for an empty session or a failed unpack.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorAccent)
    }

    /**
     * 뷰어 진행 상태를 ViewModel에 전달한다.
     */
    fun requestProgress(trackingCase: ViewerProgressType) {
        // Routes by content type to whichever view model exists; with a null view model, nothing
        // is sent.
        if (EpubSession.isPdfContent()) {
            pdfViewModel?.updateProgress(trackingCase)
        } else {
            epubViewModel?.sendViewerProgress(trackingCase)
        }
    }

    /**
     * 종료 이벤트를 기록하고, 비회원이면 안내 다이얼로그를 띄운다.
     */
    override fun finish() {
        // The close event is logged only when online and only when epubViewModel exists, so PDF
        // content logs nothing here.
        if (AppUtil.isOfflineMode().not()) {
            val previewMode = intent.getBooleanExtra(
                "key_preview_mode",
                false
            )
            // The message mirrors the open event rule: Viewer_close_click only when is_preview is
            // false and preview mode is off.
            val message =
                if (EpubSession.permission?.is_preview == false && previewMode.not()) "Viewer_close_click" else "Previewer_close_click"
            epubViewModel?.let { viewModel ->
                val properties = getProperties(viewModel.contentData).apply {
                    if (message == "Previewer_close_click") {
                        put(
                            "case",
                            Common.getMembershipEventCase(
                                viewModel.contentData.is_comming_soon == true
                            )
                        )
                    }
                }
                // 구글 분석 이벤트 추적
                TrackingLogic.logAnalyticsLogEvent(
                    message,
                    properties
                )
            }
        }
        // True for a non-member unless is_preview is exactly false. For example, no membership
        // with a null permission shows the dialog.
        val isNotMember =
            !Common.isMembership && EpubSession.permission?.is_preview != false
        if (isNotMember) {
            val dialog = CommonDialog(this)
            // On this path the activity closes only inside onDialogCallback, and
            // refreshBottomController is not called there, unlike the else branch.
            dialog.showDetailedDialog(
                mode = if (isDarkMode()) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = getString(R.string.dialog_title_bookshelf_download_disable),
                message = getString(
                    if (Common.isMembershipSuspended) {
                        R.string.dialog_desc_bookshelf_download_disable_expiration
                    } else {
                        R.string.dialog_desc_bookshelf_download_disable
                    }
                ),
                btnOkTitle = getString(if (Common.isMembershipSuspended) R.string.extend_punishment_message else R.string.dialog_desc_bookshelf_download_member_only),
                btnCancelTitle = getString(R.string.dialogCancel),
                onDialogCallback = {
                    // IO 스레드에서 정리 작업 실행
                    EpubSession.cleanupHighlightsWorkingSet()
                    super@ViewerMainActivity.finish()
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
                }
            )
            dialog.showDialog(true)
        } else {
            // IO 스레드에서 정리 작업 실행
            EpubSession.cleanupHighlightsWorkingSet()
            // Cleanup runs before closing, and the bottom bar is refreshed after it on whatever
            // activity ActivityManager then reports as current.
            super.finish()
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
            refreshBottomController()
        }
    }


    /**
     * uiMode 값이 야간 모드 값과 같으면 뷰어를 다시 구성한다.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits of uiMode are compared, so other bits in uiMode do not prevent a
        // rebuild.
        if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // A switch into night mode reruns the whole setup: the fragment is opened again, the
            // sleep timer restarted and the loads relaunched. The open event is not repeated
            // because its flag was already cleared.
            initializeViewer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // PlayerActivity is removed from the back targets before the superclass onCreate runs.
        ActivityManager.shared
            .removeBackTargetType(
                PlayerActivity::class.java
            )
        super.onCreate(savedInstanceState)

        // getBinding inflates the lazy binding here, so initializeViewer later reuses this same
        // root.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().root, TaggedDispatcher(this, 9))

        initializeViewer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes window state for the viewer, including the capture block set in initializeViewer.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        clearBlockCapture()
    }

    /**
     * 하드 키 눌렀을 때의 처리 시나리오
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the fragment at index 0 of fragmentStack is asked; back always goes straight to the
        // superclass.
        val currentFragment =
            fragmentStack.getOrNull(0) as BaseFragment?
        AppLogger.debug("keyCode: $keyCode\nevent: $event")
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                return super.onKeyDown(keyCode, event)
            }
            else -> {
                val epubResult = (currentFragment as? EpubViewerFragment)?.onKeyDown(keyCode, event)
                val pdfResult = (currentFragment as? PdfViewerFragment)?.onKeyDown(keyCode, event!!)
                // A fragment result is returned only when it is not false, so a true result is
                // returned and a false one falls through to the superclass. When the first
                // fragment is neither viewer type, both results are null and the superclass
                // handles the key.
                if (epubResult != false && pdfResult != false) {
                    if (epubResult != null) return epubResult
                    if (pdfResult != null) return pdfResult
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 플레이어 위젯 갱신
     */
    override fun onPause() {
        super.onPause()
        // 플레이어 위젯 업데이트
        applicationContext.let {
            // An update broadcast goes to the player widget only when at least one instance is
            // placed, carrying all of its ids.
            val mgr = AppWidgetManager.getInstance(it)
            val clsWidget1 =
                ComponentName(
                    it,
                    ActivateWidgetProvider::class.java
                )
            val widgetIds: IntArray = mgr.getAppWidgetIds(clsWidget1)
            if (widgetIds.isNotEmpty()) {
                val sendIntent =
                    Intent(
                        it,
                        ActivateWidgetProvider::class.java
                    )
                        .also { intent ->
                            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                        }
                it.sendBroadcast(sendIntent)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        sleepTimer.run {
            // Only a sleep timer whose state is 5 is reset and restarted here. Any other state is
            // left running across the restart.
            if (((state as StateFlow<*>).value as SleepTimerState).id == 5L) {
                stop()
                start()
            }
        }

        // A START progress is sent on every restart unless read-aloud is playing. This pairs
        // with the END sent when a fragment or overlay is pushed.
        if (!TtsManager.isPlaying()) {
            requestProgress(ViewerProgressType.START)
        }
    }

    override fun onDismiss() {
        AppLogger.debug("onDismiss")
        // Dismissal is forwarded to dismiss without other handling.
        dismiss()
    }

    /**
     * API 30 이상에서는 내비게이션 바를 표시하고, 그 미만에서는 시스템 UI 플래그를 설정한다.
     */
    override fun showSystemBars() {
        // On API 30 and later, only the navigation bars are shown through the insets controller.
        // Earlier versions set the immersive, fullscreen and stable-layout flags on the decor view
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.apply {
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * Holds two replaceable callbacks, both of which default to no-ops until assigned.
     */
    class Events {
        var whichSelected: (selected: Int) -> Unit = { }
        var onGone: () -> Unit = { }
    }
}

/** The session key of the open book (EpubSession's code); empty while no book is open. */
private val FragmentStackActivity.Companion.sessionKey: String
    get() = EpubSession.getSessionCode()
