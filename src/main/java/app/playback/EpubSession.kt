/*
 * Keeps the e-book a user has open in one process-wide object: its contents, its server
 * permission, the reading progress and the listeners that show download state. Contents come in
 * through setContents and must be set before setPermission. setPermission accepts a permission
 * only while book contents (con_class 3) are held, then tells every listener and refetches the
 * contents unless offline. openViewer may first show a one-time guide when audio is playing at the
 * same time, and the age and other-session dialogs appear on whichever activity is current.
 * Progress and cancellation go out to listeners over copies of the list, and clear forgets the
 * book once it is closed.
 */
package app.playback

import app.playback.EpubDownloadAction as OpenViewerAction
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.action.AgeDialogAction
import app.action.NoOpAction
import app.action.OtherSessionAction
import app.coach.CoachResultAction
import app.context.AppContextHolder
import app.dialog.CommonDialog
import app.dialog.ImageItem
import app.dialog.UiStateDialog
import app.dispatch.DelayedAction
import app.download.core.ConfirmClickListener
import app.epub.viewer.EpubViewerFragment
import app.holder.DialogActionListener
import app.navigation.FragmentStackActivity
import app.sleeptimer.DispatchFunction
import app.util.AppUtil
import app.webview.DelegateFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.io.File
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogicAction
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubContents
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions
import kr.co.quasanex.youngkangapp.connection.request.epub.APIRentalsActive
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.OtherSessionData
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import playback.PlaybackController
import io.sentry.util.FileUtils

/**
 * Passed as the Requestable for each API request sent from here.
 */
object EpubSession : Requestable {

    /** This session, by the name most callers reach it under. */
    @JvmField
    val instance: EpubSession = this

    /**
     * The JVM name keeps the generated setter from clashing with the setPermission function, which
     * has the same signature; assigning the property directly skips that function's checks and
     * listener calls.
     */
    @set:JvmName("setPermissionValue")
    var permission: PermissionData? = null
    /**
     * Renamed for the same clash with setContents; a direct assignment bypasses the con_class
     * filter and the scope update.
     */
    @set:JvmName("setContentsValue")
    var contents: Contents? = null
    /** [contents] by the name the app layer's PDF viewer reads. */
    val currentContent: Contents? get() = contents
    /**
     * Read by insertEpubInfo for the content's age restriction type; cleared by clear.
     */
    var epubPermission: EpubPermissionData? = null
    /**
     * Handed out only through getValidViewerProgress, which hides it in offline mode.
     */
    var viewerProgress: ViewerProgressData? = null
    /**
     * Once true, checkRentalActive runs its action at once without asking the server; clear sets
     * it back to false.
     */
    var rentalCheckDone: Boolean = false
    var dialogShown: Boolean = false
    /**
     * When true, setPermission still stores the permission and refetches, but no listener gets
     * onContentsReady.
     */
    var listenersSuppressed: Boolean = false

    /**
     * Holds direction_rtl of the last non-null contents accepted by setContents; it starts as null
     * and clear does not reset it.
     */
    val scope = MutableStateFlow<Boolean?>(null)
    /**
     * Read-only view for collectors, so only this object writes the value.
     */
    val scopeWrapper = scope.asStateFlow()

    val requestObjectList: ArrayList<BaseRequestObject> = ArrayList()

    /**
     * The repository is built on the first read of value, not when the object is initialised.
     */
    val epubRepository = lazy(DelegateFactory(4)) as Lazy<EpubLocalRepositoryImpl>
    /**
     * Receivers of contents, progress and cancel events; addListener keeps out equal duplicates,
     * and the loops here walk copies, so a listener may change the list during a callback.
     */
    val listeners: ArrayList<ProgressListener> = ArrayList()
    private val accessibilityManager = lazy(DelegateFactory(5))

    /**
     * Saves the current contents as a local EpubInfo record for the file at path; missing strings
     * become "", a missing preview flag counts as preview and a missing TTS flag as off.
     */
    suspend fun insertEpubInfo(path: String) {
        val coverPath = withContext(Dispatchers.IO) {
            contents?.cover_image_url ?: ""
        }

        // Fields are passed by position, so a change to EpubInfo's constructor means reordering
        // here; the second-to-last value is AppUtil.getDayStartPlusThirtyOne applied to the
        // current time in milliseconds.
        InsertEpubInfoUseCase(epubRepository.value as EpubLocalRepositoryImpl)(
            EpubInfo(
                contents?.code ?: "", contents?.title ?: "", contents?.author_name ?: "",
                contents?.cover_image_url ?: "", path, coverPath,
                contents?.user_personal_data?.is_preview ?: true,
                contents?.ebook_resource_type, contents?.tts_enabled ?: false,
                contents?.user_personal_data?.age_limit_type_id,
                contents?.user_personal_data?.age_check_limit_result, contents?.is_free,
                contents?.user_personal_data?.purchase_end_date,
                contents?.user_personal_data?.purchase_start_date, contents?.is_closed,
                contents?.close_at, contents?.user_personal_data?.rental_expire_date,
                epubPermission?.content_age_restrict_type, AppUtil.getDayStartPlusThirtyOne(System.currentTimeMillis()),
                contents?.direction_rtl
            )
        )
    }

    /**
     * Each call wraps the same lazily built repository in a new use case.
     */
    fun getEpubInfoUseCase(): GetEpubInfoUseCase = GetEpubInfoUseCase(epubRepository.value as EpubLocalRepositoryImpl)

    /**
     * Requests the contents with the user's personal data included, so fields such as
     * user_personal_data can be filled; the answer and callback go to ContentsRequestCallback.
     */
    fun fetchContents(code: String, callback: () -> Any?) {
        APIEpubContents.Request().apply {
            this.code = code
            includeUserPersonal = true
            send(this@EpubSession, ContentsRequestCallback(callback))
        }
    }

    /**
     * A blank targetCode ends the call with no request and no call to function.
     */
    fun fetchContentsByCode(targetCode: String, function: (Boolean) -> Any?) {
        if (targetCode.isBlank()) {
            return
        }
        // The request is made for the code of the contents already held ("" when none), while
        // targetCode travels to the callback inside DelayedAction.
        fetchContents(contents?.code ?: "", DelayedAction(10, targetCode, function))
    }

    /**
     * Runs action at once, without a request, when the check is already done, no contents are held
     * or the app is offline; otherwise the rentals request for the current code decides, through
     * RentalCheckCallback, when action runs.
     */
    fun checkRentalActive(action: () -> Unit) {
        if (rentalCheckDone) {
            action.invoke()
            return
        }
        if (contents == null) {
            action.invoke()
            return
        }
        if (AppUtil.isOfflineMode()) {
            action.invoke()
            return
        }
        APIRentalsActive.Request().apply {
            code = contents?.code ?: ""
            send(this@EpubSession, RentalCheckCallback(action))
        }
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    override fun requestCancelAll() {
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return requestObjectList
    }

    /**
     * Accepts null, which clears the contents, or contents of con_class 3; any other non-null
     * contents are ignored and the held ones stay.
     */
    fun setContents(newContents: Contents?) {
        if (newContents != null && newContents.con_class != 3) {
            return
        }
        contents?.tts_enabled = newContents?.tts_enabled
        // The subtitle is set on the incoming object before it becomes current, so readers of
        // contents see it from the start.
        val subTitle = AppContextHolder.getContext().getString(R.string.epub_content_info)
        newContents?.subTitle = subTitle
        contents = newContents
        if (newContents == null) {
            return
        }
        // Publishes the reading direction to collectors of scopeWrapper; a null direction_rtl sets
        // the flow to null.
        scope.value = newContents.direction_rtl
        setPermission(null)
    }

    /**
     * Ignored unless book contents (con_class 3) are held and newPermission is non-null, so
     * setContents must come first.
     */
    fun setPermission(newPermission: PermissionData?) {
        if (contents == null || contents?.con_class != 3 || newPermission == null) {
            return
        }
        permission = newPermission
        // Listeners are called over a copy, so one that adds or removes a listener inside
        // onContentsReady does not break the loop.
        val contentsReceivers = ArrayList<ProgressListener>().apply {
            addAll(listeners)
        }
        if (!listenersSuppressed) {
            for (listener in contentsReceivers) {
                listener.onContentsReady(contents)
            }
        }
        // Offline, storing and notifying is all that happens; online, contents are refetched for
        // the permission's code and the result goes to DispatchFunction(16).
        if (AppUtil.isOfflineMode()) {
            return
        }
        fetchContentsByCode(permission?.code ?: "", DispatchFunction(16))
    }

    /**
     * The return inside the inline forEachIndexed leaves addListener itself, so a listener equal
     * to one already held is never added twice.
     */
    fun addListener(listener: ProgressListener) {
        listeners.forEachIndexed { index, item ->
            if (item == listener) {
                return
            }
        }
        listeners.add(listener)
    }

    /**
     * Does nothing for a null path; the path is turned into the app's internal e-book path before
     * deletion, and any exception in either step is swallowed.
     */
    fun deleteEpubFile(context: Context, absolutePath: String?) {
        try {
            if (absolutePath == null) {
                return
            }
            val targetAbsolutePath = EpubFilePathManager.getInternalEpubFilePath(context, absolutePath)
            FileUtils.deleteRecursively(File(targetAbsolutePath))
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * Returns "" when no permission or code is held, never null.
     */
    fun getPermissionCode(): String {
        val code = permission?.code
        if (code == null) {
            return ""
        }
        return code
    }

    /**
     * Offline, callers get null even when a server position is stored; the stored value itself is
     * kept.
     */
    fun getValidViewerProgress(): ViewerProgressData? {
        if (AppUtil.isOfflineMode()) {
            return null
        }
        return viewerProgress
    }

    /**
     * True only when same-time play is on, audio is playing, the guide flag is still set
     * (showCoachDialog clears it after its first show) and touch exploration, as screen readers
     * use it, is off.
     */
    fun shouldShowSameTimeDialog(): Boolean {
        return Pref.isSameTimePlay &&
            PlaybackController.instance.isPlaying() &&
            Pref.isSameTimeDialog() &&
            !(accessibilityManager.value as AccessibilityManager).isTouchExplorationEnabled
    }

    /**
     * JvmOverloads gives Java callers overloads for the trailing defaults; onOpened falls back to
     * an empty lambda and onFailed is wrapped so its result is dropped.
     */
    @JvmOverloads
    fun openViewer(
        contentCode: String,
        which: String,
        isPreview: Boolean,
        deepLink: String = "",
        checkPermission: Boolean = true,
        skipSameTimeDialog: Boolean = false,
        forceOpen: Boolean = false,
        onOpened: (() -> Unit)? = null,
        onFailed: () -> Any? = DelegateFactory(6)
    ) {
        // The action is built once and is either run now or handed to the guide dialog to run
        // later.
        val openAction = OpenViewerAction(
            contentCode, which, isPreview, deepLink, checkPermission,
            onOpened ?: {}, skipSameTimeDialog, forceOpen, { onFailed() }
        )
        // Ask first when audio is already playing at the same time
        if (!skipSameTimeDialog && shouldShowSameTimeDialog()) {
            // The guide gets the action wrapped in CoachResultAction, so the viewer is not opened
            // here.
            showCoachDialog(CoachResultAction(openAction, 19))
            return
        }
        // With no guide needed, the action runs with the same-time play setting as its argument.
        openAction.invoke(Pref.isSameTimePlay)
    }

    /**
     * Shows a two-page guide on the current activity; function1 is attached as the dismiss
     * listener before showing.
     */
    fun showCoachDialog(function1: (Boolean) -> Unit) {
        val currentActivity = ActivityManager.shared.currentActivity
        // Null when there is no current activity or it is not a FragmentStackActivity.
        val supportFragmentManager = (currentActivity as? FragmentStackActivity)?.supportFragmentManager
        UiStateDialog(
            listOf(
                ImageItem(
                    currentActivity?.getString(R.string.coach_same_time_title)
                        ?: "", currentActivity?.getString(R.string.coach_same_time_des)
                        ?: "", R.drawable.icon_guide_first
                ), ImageItem(
                    currentActivity?.getString(R.string.coach_same_time_title2)
                        ?: "", currentActivity?.getString(R.string.coach_same_time_des2)
                        ?: "", R.drawable.icon_guide_second
                )
            ), 0, 106, true, true
        ).apply {
            dismissListener = DialogActionListener(24, function1, this)
            // This return leaves showCoachDialog from inside apply; without a fragment manager
            // nothing is shown and the guide flag stays set, so the guide is asked for again next
            // time.
            if (supportFragmentManager == null) {
                return
            }
            show(supportFragmentManager, "coach_epub")
            // Cleared only after show, so shouldShowSameTimeDialog is false from then on.
            Pref.setSameTimeDialog(false)
        }
    }

    /**
     * Skipped while isPlaying is true; otherwise the listeners are copied now and notified through
     * WelaaaScope on the main thread with zero delay.
     */
    fun notifyListenersDelayed(progress: Float, code: String, isPlaying: Boolean) {
        if (isPlaying) {
            return
        }
        val contentsReceivers = ArrayList<ProgressListener>().apply {
            addAll(listeners)
        }
        WelaaaScope.onMainDelay(0L, NotifyListenersLambda(contentsReceivers, progress, code))
    }

    /**
     * Hands code, title and the preview and download flags to DownloadWifiCheckLambda, run as
     * suspending work on the main scope with zero delay; its first argument is null.
     */
    fun launchDelayed(code: String, title: String, isPreview: Boolean, isDownload: Boolean) {
        WelaaaScope.onMainSuspendDelay(0L, DownloadWifiCheckLambda(null, code, title, isPreview, isDownload))
    }

    /**
     * False when no contents are held; the type must equal "pdf" exactly, case included.
     */
    fun isPdfContent() = contents?.ebook_resource_type == "pdf"

    /**
     * Uses the current contents' code; with no contents it returns at once, sends nothing and
     * never calls action.
     */
    fun requestPermissions(action: () -> Any?) {
        val request = APIEpubPermissions.Request()
        val code = contents?.code ?: return
        request.code = code
        request.showLoading = false
        request.send(this, SessionErrorCallback(action))
    }

    /** Asks the server about [code]'s permissions, then runs [action] (after the other-sessions dialog, if any). */
    fun requestPermissions(code: String, action: () -> Any?) {
        // Unlike the other overload, it sends even when no contents are held or code is empty.
        val request = APIEpubPermissions.Request()
        request.code = code
        request.showLoading = false
        request.send(this, SessionErrorCallback(action))
    }

    /**
     * Does nothing unless the current activity is a FragmentStackActivity; when age_restrict is
     * not "unknown", null data or a type other than restricted_15 or restricted_19 shows nothing.
     */
    fun showAgeRestrictDialog(permissionData: EpubPermissionData?) {
        val currentActivity = ActivityManager.shared.currentActivity
        if (currentActivity !is FragmentStackActivity) {
            return
        }
        // An unknown age gets a yes/no dialog: restricted_19 picks the 19 texts and every other
        // type the 15 texts; the answer goes to AgeDialogAction.
        if (permissionData?.age_restrict == "unknown") {
            CommonDialog(currentActivity).apply {
                showDetailedDialog(
                    mode = Common.Mode.LightMode,
                    title = if (permissionData.content_age_restrict_type == "restricted_19") currentActivity.getString(
                        R.string.settings_age_restrict_19_title
                    ) else currentActivity.getString(R.string.settings_age_restrict_15_title),
                    message = if (permissionData.content_age_restrict_type == "restricted_19") currentActivity.getString(
                        R.string.settings_age_restrict_19_unknown
                    ) else currentActivity.getString(R.string.settings_age_restrict_15_unknown),
                    btnCancelTitle = currentActivity.getString(R.string.no_text),
                    btnOkTitle = currentActivity.getString(R.string.string_warning_yes),
                    onDialogCallback = AgeDialogAction(currentActivity, 3)
                )
                show(true)
            }
        } else {
            // A known age gets a message dialog with texts and a callback for its own restriction
            // type, and the method returns after showing it.
            if (permissionData?.content_age_restrict_type == "restricted_15") {
                CommonDialog(currentActivity).apply {
                    showGravityMessage(
                        mode = Common.Mode.LightMode,
                        title = currentActivity.getString(R.string.settings_age_restrict_15_title),
                        message = currentActivity.getString(R.string.settings_age_restrict_15_message),
                        onDialogCallback = NoOpAction(3)
                    )
                    show(true)
                }
                return
            }
            if (permissionData?.content_age_restrict_type == "restricted_19") {
                CommonDialog(currentActivity).apply {
                    showGravityMessage(
                        mode = Common.Mode.LightMode,
                        title = currentActivity.getString(R.string.settings_age_restrict_19_title),
                        message = currentActivity.getString(R.string.settings_age_restrict_19_message),
                        onDialogCallback = ConfirmClickListener(4)
                    )
                    show(true)
                }
                return
            }
        }
    }

    /**
     * The dialog is hosted on the last listed activity that is not a landing screen, while its
     * strings come from context; with no such activity nothing is shown.
     */
    fun showOtherSessionDialog(context: Activity, otherSessions: List<OtherSessionData>, callback: () -> Unit) {
        val topActivity = ActivityManager.shared.activityList.filter {
            it !is LandingActivity && it !is WearableLandingActivity
        }.lastOrNull()

        topActivity?.let {
            // A showing common dialog is dismissed first; an IllegalArgumentException from
            // dismiss, or any other exception, is swallowed, and the shared reference is cleared
            // after the attempt.
            if (CommonDialog.currentDialog?.isShowing == true) {
                try {
                    try {
                        if (CommonDialog.currentDialog?.isShowing == true) {
                            CommonDialog.currentDialog?.dismiss()
                        }
                    } catch (_: IllegalArgumentException) {}
                    CommonDialog.currentDialog = null
                } catch (_: Exception) {}
            }
            CommonDialog(it).apply {
                showDetailedDialog(
                    Common.Mode.LightMode, context.getString(R.string.multipleview),
                    context.getString(
                        R.string.multipleview_Text1,
                        if (otherSessions.firstOrNull()?.platform?.startsWith("web") == true) {
                            context.getString(R.string.common_web)
                        } else {
                            otherSessions.firstOrNull()?.device_model
                        }
                    ), context.getString(R.string.multipleview_Text2),
                    context.getString(R.string.overlap_end), onDialogCallback = OtherSessionAction(callback, 2)
                )
                show(false)
            }
        }
    }

    /**
     * openViewer runs even with no contents (with an empty code); the event is logged only when
     * contents exist, since the return inside the argument leaves the method.
     */
    fun trackPreviewerOpen() {
        openViewer(contents?.code ?: "", "detail", true)
        TrackingLogic.logAnalyticsLogEvent(
            "Previewer_viewer_open_click", TrackingLogic.getContentsProperties(contents ?: return)
        )
    }

    /**
     * Does nothing while the viewer screen is already current or no permission code is held.
     */
    fun trackViewerOpen(
        which: String,
        deepLink: String, isMedical: Boolean
    ) {
        if (ActivityManager.shared.currentActivity is ViewerMainActivity) {
            return
        }
        val code = permission?.code ?: return
        // Contents are refetched for the permission's code, and CommonLogicAction receives the
        // opening arguments.
        fetchContentsByCode(
            code,
            CommonLogicAction(code, which, deepLink, isMedical, 2)
        )
        // The rest only logs analytics: it needs same-time play on, audio playing and an audio
        // item with a non-zero id; the return inside let leaves the method.
        if (!Pref.isSameTimePlay || !PlaybackController.instance.isPlaying()) {
            return
        }
        PlaybackController.instance.getContentsInfo().let { data ->
            if (data.id == 0) {
                return
            }
            val isPreview = permission?.is_preview == true
            // Previews and full reads log under different event names.
            val eventName: String = when (isPreview) {
                true -> "Previewer_same_time"
                false -> "Viewer_same_time"
            }

            contents?.let {
                // Contents properties are extended with the playing audio's class, title, code, id
                // and categories, and null categories are logged as an empty list.
                TrackingLogic.getContentsProperties(it).apply {
                    put("audio_con_class", data.con_class)
                    put("audio_content_title", data.title)
                    put("audio_content_code", data.code)
                    put("audio_content_id", data.id)
                    put("audio_category_id_list", data.category_codes ?: ArrayList<String>())
                    TrackingLogic.logAnalyticsLogEvent(eventName, this)
                }
            }
        }


    }

    /**
     * A preview gets a "_preview" suffix: code "B12" gives "B12_preview" in a preview and "B12" in
     * a full read; with no contents the result is "" or "_preview".
     */
    fun getSessionCode(): String {
        if (permission?.is_preview == true) {
            return "${contents?.code ?: ""}_preview"
        }
        return contents?.code ?: ""
    }

    /** Download progress of [code] (0..1) for every listener, over a copy of the list. */
    fun updateProgress(progress: Float, code: String, isPreview: Boolean) {
        for (listener in ArrayList(listeners)) {
            listener.onProgress(progress, code, isPreview)
        }
    }

    /** A cancelled download: its partial file goes, and every listener is told. */
    fun cancelDownload(context: Context, fileCode: String) {
        // fileCode goes to deleteEpubFile as the path, which resolves it to the internal e-book
        // location; failures there are swallowed and listeners are still told.
        deleteEpubFile(context, fileCode)
        for (listener in ArrayList(listeners)) {
            listener.onCancel()
        }
    }

    /** [contents] by the name the mini player's bar reads. */
    val current: Contents? get() = contents

    /** Forgets the closed book: its contents, permissions, progress and the checks made for it. */
    fun clear() {
        // Listeners, listenersSuppressed, scope and isPreviewBook are left as they are.
        contents = null
        permission = null
        epubPermission = null
        viewerProgress = null
        rentalCheckDone = false
        dialogShown = false
    }

    /** [contents] by the name the viewer screen reads. */
    val content: Contents? get() = contents
    /** The server's reading position, as the viewer compares it with the local history. */
    val progressData: ViewerProgressData? get() = getValidViewerProgress()

    /** Sets [current] (through [setContents]); audio play info clears it with null, so the book's bar gives way. */
    fun setCurrent(newContents: Contents?) = setContents(newContents)

    /** Whether the open book is a preview, as its permission says. */
    var isPreviewBook: Boolean = false

    /**
     * Writes isPreviewBook only; permission and contents are not touched.
     */
    fun setIsPreview(preview: Boolean) {
        isPreviewBook = preview
    }

    /**
     * Runs [block] on the main thread with the web view of the page the open e-book viewer shows;
     * nothing runs while no viewer page is on screen.
     */
    fun withWebView(block: (WebView) -> Unit) {
        // Posting to the main looper makes the lookup and block run on the main thread even when
        // called from another one.
        Handler(Looper.getMainLooper()).post {
            // The activity and fragment are looked up when the message runs, not when it is
            // posted, so a viewer closed in between means block never runs.
            val activity = ActivityManager.shared.currentActivity as? FragmentActivity ?: return@post
            val viewer = activity.supportFragmentManager
                .findFragmentByTag(EpubViewerFragment::class.java.name) as? EpubViewerFragment ?: return@post
            // The page used is the view pager's current item; a missing page fragment or web view
            // also skips block.
            val position = viewer.binding?.viewPager?.currentItem ?: return@post
            viewer.findPageFragment(position)?.webView?.let(block)
        }
    }

    /**
     * Clears, off the main thread, the local highlights a closed preview worked on: the server's
     * are loaded again on the next opening, while a full read keeps its own for offline reading.
     */
    fun cleanupHighlightsWorkingSet() {
        // Full reads return at once and keep their highlights.
        if (permission?.is_preview != true) return
        // The session code is the book id, so a preview's highlights are deleted under the code
        // with the "_preview" suffix.
        val bookId = getSessionCode()
        val userId = Pref.welaaaUserId
        // Deletion goes to WelaaaScope's IO path with zero delay, and the repository is built then
        // if it does not exist yet.
        WelaaaScope.onIOSuspendDelay(0L) { epubRepository.value.deleteAllEpubHighlights(bookId, userId) }
    }
}
