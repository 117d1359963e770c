/*
 * Prepares the shared EPUB session for a book and decides whether a stored book may be opened,
 * then passes approved books to the viewer launcher. openEpubBook copies fields of an EpubInfo
 * into EpubSession's contents, age restriction and file permission. checkPlaybackAccess reads the
 * remaining offline period, the local user and the stored EpubInfo, and returns a pair of an
 * allowed flag and the popup to show. openEpubViewer runs that check and opens the viewer only
 * when the flag is true. The object also holds an IO coroutine scope and a shared flow exposed as
 * downloadFlow.
 */
package app.epub.viewer2

import app.playback.EpubSession
import app.util.AppUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PopupType
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalRemainPeriod
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase

object DownloadRepository {
    private val bookRepository = EpubViewerLauncher

    /**
     * Refers to the same EpubSession object that openEpubBook also writes to directly, so both
     * paths change one shared session state.
     */
    private val downloadRepository = EpubSession

    /**
     * Calling .value forces the lazy at once, so the local repository and its data source are
     * built while the object initializes, using the application context.
     */
    private val getEpubInfoUseCase = GetEpubInfoUseCase(lazy<EpubLocalRepository> { EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext)) }.value)
    private val getLocalUserUseCase = GetLocalUserUseCase.instance(LocalRepository.instance())
    private val getLocalRemainPeriod = GetLocalRemainPeriod.instance()

    /**
     * SupervisorJob keeps one failed child from cancelling the other work in this scope, and
     * launched work runs on the IO dispatcher.
     */
    val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("epub_offline_manager"))
    /**
     * With replay 0 and one extra buffer slot using DROP_OLDEST, emitting never suspends: a
     * lagging collector keeps only the newest pending event, and new collectors see no earlier
     * events.
     */
    private val defaultLevels = MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_OLDEST)

    private val _levels   = defaultLevels.asSharedFlow()

    fun openEpubBook(bookId: String, epub: EpubInfo) {
        downloadRepository.setContents(Contents().apply {
            code = bookId
            con_class = 3
            title = epub.title
            ebook_resource_type = epub.ebook_resource_type
            tts_enabled = epub.ttsEnabled
            cover_image_url = epub.imagePath
            subTitle = "독서를 시작해 보세요."
            direction_rtl = epub.directionRtl
        })

        // A new permission object is assigned, so only the age restriction type is set on it and
        // nothing from a previous permission carries over.
        EpubSession.epubPermission = EpubPermissionData().apply {
            content_age_restrict_type = epub.contentAgeRestrictType
        }

        downloadRepository.setPermission(PermissionData(epub.fileCode, epub.isPreview))
    }

    /**
     * Checks run in order and the first failure decides the popup: offline period, missing or
     * preview book, download deadline, then membership, rental and age rules. A user without a
     * membership expiry never reaches the rental or age rules and gets (false, ContentDisabled).
     */
    suspend fun checkPlaybackAccess(fileCode: String): Pair<Boolean, PopupType> {
        val uiEnable = true
        // Membership expiry is parsed with a zone offset, while the rental expiry below is parsed
        // without one.
        val sdf = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        val popup: PopupType

        // Offline mode with a remaining period of zero or less blocks access before any other
        // lookup.
        if(AppUtil.isOfflineMode() && getLocalRemainPeriod() <= 0) {
            return Pair(false, PopupType.OffLineExpired)
        }

        val localUser = getLocalUserUseCase()

        val epubInfo = getEpubInfoUseCase(fileCode) ?: return Pair(false, PopupType.ContentDisabled)
        if(epubInfo.isPreview) return Pair(false, PopupType.ContentDisabled)

        // Compared in epoch milliseconds, and a deadline equal to now already counts as outside
        // the period.
        val in_download_period = epubInfo.downloadExpiredAt > System.currentTimeMillis()

        if(!in_download_period) return Pair(false, PopupType.ContentDisabled_ServiceExpired)

        if (localUser?.membership_expired_at.isNullOrEmpty().not()) {
            // If the date does not parse, the time falls back to 0, so 0 minus now is negative and
            // the user is blocked.
            if (localUser?.membership_expired_at.isNullOrEmpty().not() &&
                (AppUtil.parseDateWithPattern(localUser?.membership_expired_at, sdf)?.time ?: 0L)
                        - System.currentTimeMillis() < 0L) {
                return Pair(false, PopupType.ContentDisabled)
            }

            // A closed value of null counts as not closed, giving ContentDisabled_ServiceExpired.
            if (epubInfo.rentalExpireAt == null) { // 스트리밍 불가
                val popup = if (epubInfo.closed == true) PopupType.ServiceClose else PopupType.ContentDisabled_ServiceExpired
                return Pair(false, popup)
            }

            // An unparsable rental date becomes 0, which is at or before now, so it counts as
            // expired, as does a date exactly equal to now.
            val expire = (AppUtil.parseDateWithPattern(epubInfo.rentalExpireAt,
                "yyyy-MM-dd'T'HH:mm:ss")?.time
                ?: 0L) <= System.currentTimeMillis()

            if(expire) { // 스트리밍 불가
                val popup = if (epubInfo.closed == true) PopupType.ServiceClose else PopupType.ContentDisabled_ServiceExpired
                return Pair(false, popup)
            }

            when {
                // Order matters: restricted results come first, then unknown results by
                // ageLimitTypeId, then the kids-phone case. For example, unknown with type id 2
                // gives Unknown_19 even on a kids phone.
                epubInfo.ageLimitCheckResult == "restricted_19" -> {
                    popup = PopupType.AdultIdentification_19
                }
                epubInfo.ageLimitCheckResult == "restricted_15" -> {
                    popup = PopupType.AdultIdentification_15
                }
                epubInfo.ageLimitCheckResult == "unknown" && epubInfo.ageLimitTypeId == 2 -> {
                    popup = PopupType.Unknown_19
                }
                epubInfo.ageLimitCheckResult == "unknown" && epubInfo.ageLimitTypeId == 1 -> {
                    popup = PopupType.Unknown_15
                }
                Common.isKidsPhone(WelaaaApplication.appContext) && epubInfo.ageLimitTypeId == 2 -> {
                    popup = PopupType.kids_19
                }
                Common.isKidsPhone(WelaaaApplication.appContext) && epubInfo.ageLimitTypeId == 1 -> {
                    popup = PopupType.kids_15
                }
                else -> {
                    // This is the only branch that returns an allowed flag.
                    return Pair(uiEnable, PopupType.None)
                }
            }

            // Each age popup still returns false, so the caller gets the popup but the book is not
            // opened.
            return Pair(false, popup)
        }

        return Pair(false, PopupType.ContentDisabled)
    }

    /** The repository's shared download event flow, read by the offline download list. */
    val downloadFlow = _levels

    /** Opens [bookId] in the new viewer when [checkPlaybackAccess] allows it; [which] is where it was opened from. */
    suspend fun openEpubViewer(bookId: String, which: String) {
        // Only the flag is used here, and the returned popup is discarded by this method.
        if (checkPlaybackAccess(bookId).first) {
            // The viewer launch runs on the main dispatcher, and execution returns to the caller's
            // context afterwards.
            kotlinx.coroutines.withContext(Dispatchers.Main) { bookRepository.openViewer(bookId, which, "", false) }
        }
    }
}
