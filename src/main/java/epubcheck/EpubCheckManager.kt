package epubcheck

import app.playback.EpubSession
import epub.EpubDownloadListener
import java.util.UUID
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData

/**
 * The e-book that the EPUB and PDF readers open, with what the server granted for it: the clip
 * (its code and whether it is only a preview), the access check (age restriction, rental, ...)
 * and the reading position saved on the server. The readers and their view models read it; the
 * open flow (online, or EpubOffLineAdapter from a downloaded file) fills it before the reader
 * starts. The app layer's app.playback.EpubSession plays the same part: what is set here is handed
 * on to it, which the reader's screen (ViewerMainActivity) opens the book from.
 *
 * Nothing here grants more than was given: without a clip the book counts as a preview for its
 * readers, TTS is off unless the contents enable it, and a permission is kept only for the book
 * it was given for (new contents drop the old book's permissions and saved position).
 *
 * The readers name the same values in several ways (contents / getCurrentContents() /
 * currentContent(), permissionData / permissionData(), ...); each name they use is here.
 */
object EpubCheckManager {

    /** The contents open in the reader, as the session holds them (with the id its fetch by code brings). */
    private val current: Contents?
        get() = EpubSession.contents
    private var permission: PermissionData? = null
    private var epubPermission: EpubPermissionData? = null

    /** The reading position saved on the server; the reader clears it once it has offered it. A book opened by the app layer's flow holds it in EpubSession, which clearing clears too. */
    var serverProgressData: ViewerProgressData? = null
        get() = field ?: EpubSession.viewerProgress
        set(value) { field = value; if (value == null) EpubSession.viewerProgress = null }

    private val downloadListeners = ArrayList<EpubDownloadListener>()

    // ---------------------------------------------------------------- the contents

    val contents: Contents?
        get() = current

    val currentContent: Contents?
        get() = current

    @get:JvmName("contentDataValue")
    val contentData: Contents?
        get() = current

    @JvmName("contentsValue")
    fun getContents(): Contents? = current

    fun getCurrentContents(): Contents? = current

    fun currentContent(): Contents? = current

    fun getContentData(): Contents? = current

    /**
     * Takes e-book contents (con_class 3) only; any other contents are ignored. Null clears. When the
     * book changes, the previous book's permissions and saved position are dropped.
     */
    fun setContents(newContents: Contents?) {
        if (newContents != null && newContents.con_class != 3) {
            return
        }
        if (newContents?.code != current?.code) {
            permission = null
            epubPermission = null
            serverProgressData = null
        }
        EpubSession.setContents(newContents)
    }

    /** The book's code, which also keys its local record (EpubInfo). */
    fun currentBookId(): String = current?.code ?: ""

    /** The code a record made in the reader is kept under: the open clip's code. */
    fun getContentId(): String = currentClipCode()

    /** TTS is available only where the contents enable it. */
    fun isTtsDisabled(): Boolean = current?.tts_enabled != true

    // ---------------------------------------------------------------- the clip granted

    /** The clip granted; a book opened by the app layer's flow holds it in EpubSession. */
    @get:JvmName("permissionDataValue")
    val permissionData: PermissionData?
        get() = permission ?: EpubSession.permission

    fun permissionData(): PermissionData? = permissionData

    /**
     * Kept only while contents are held; null never replaces a permission. Listeners then get the
     * contents (over a copy, so a listener may add or remove listeners).
     */
    fun setPermissionData(newPermission: PermissionData?) {
        if (current == null || newPermission == null) {
            return
        }
        permission = newPermission
        EpubSession.setPermission(newPermission)
        for (listener in ArrayList(downloadListeners)) {
            listener.onSettingData(current)
        }
    }

    /**
     * The clip code, or "" without a permission; the reader's local server serves the book under it.
     * A book opened by the app layer's flow holds its permission in EpubSession.
     */
    fun getPermissionCode(): String = permissionData?.code ?: ""

    @get:JvmName("clipCodeValue")
    val clipCode: String
        get() = getPermissionCode()

    fun getClipCode(): String = getPermissionCode()

    fun currentClipCode(): String = getPermissionCode()

    // ---------------------------------------------------------------- the access check

    val epubPermissionData: EpubPermissionData?
        get() = epubPermission

    fun epubPermissionData(): EpubPermissionData? = epubPermission

    fun getPermissionData(): EpubPermissionData? = epubPermission

    fun getContentItem(): EpubPermissionData? = epubPermission

    fun loadData(): EpubPermissionData? = epubPermission

    /** Kept only while contents are held. */
    fun setEpubPermissionData(data: EpubPermissionData?) {
        if (current == null) {
            return
        }
        epubPermission = data
        EpubSession.epubPermission = data
    }

    fun serverProgressData(): ViewerProgressData? = serverProgressData

    // ---------------------------------------------------------------- listeners

    /** Adding the same listener twice keeps one entry. */
    fun addDownloadListener(listener: EpubDownloadListener) {
        if (!downloadListeners.contains(listener)) {
            downloadListeners.add(listener)
        }
    }

    fun removeDownloadListener(listener: EpubDownloadListener) {
        downloadListeners.remove(listener)
    }

    // ---------------------------------------------------------------- the reader's open and close

    /** The signed-in user, whose records the reader keeps. */
    val userId: String
        get() = Pref.welaaaUserId

    /** The downloaded books' local records (EpubInfo), looked up by book code. */
    val epubInfoUseCase: GetEpubInfoUseCase by lazy {
        GetEpubInfoUseCase(EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext)))
    }

    fun epubInfoUseCase(): GetEpubInfoUseCase = epubInfoUseCase

    /** A new bookmark's id. */
    fun createBookmarkKey(): String = UUID.randomUUID().toString()

    /** Keeps (or, with null, drops once offered) the reading position saved on the server. */
    fun update(progress: ViewerProgressData?) {
        serverProgressData = progress
    }

    /**
     * Runs the access check again for the open book (once the reader has reported its start) and
     * keeps the answer; without contents nothing is asked.
     */
    fun check() {
        val bookCode = current?.code ?: return
        APIEpubPermissions.Request().run {
            code = bookCode
            showLoading = false
            send(EpubSession, object : APIClient.Result<EpubPermissionData?> {
                override fun onSuccess(code: Int, response: EpubPermissionData?) {
                    if (response != null && current?.code == bookCode) setEpubPermissionData(response)
                }

                override fun onFailure(code: Int, message: String): Boolean = false
            })
        }
    }

    /** Opens a book in the reader (the program's one opener, EpubSession.openViewer). */
    fun openEpub(code: String, which: String, isPreview: Boolean, deepLink: String = "") {
        EpubSession.openViewer(code, which, isPreview, deepLink)
    }

    /** After a preview, the preview reader has closed: the whole book opens. */
    fun finishEpubViewer() {
        openEpub(current?.code ?: "", "detail", true)
    }

    fun isPlayerRunning(): Boolean = PlaybackController.instance.isPlaying()

    /**
     * Asks whether the audio keeps playing while reading (the same-time play guide) when the guide
     * is due, otherwise answers with the stored choice; the callback gets true to keep playing.
     */
    fun confirmClosePlayer(callback: (Boolean) -> Unit) {
        if (EpubSession.shouldShowSameTimeDialog()) {
            EpubSession.showCoachDialog(callback)
        } else {
            callback(Pref.isSameTimePlay)
        }
    }
}
