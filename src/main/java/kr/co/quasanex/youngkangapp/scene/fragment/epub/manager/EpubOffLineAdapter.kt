/*
 * Decides whether a downloaded e-book may be opened, and opens it if so. checkPermission runs a
 * fixed chain of checks over the offline period, the stored user, the stored book info and the
 * device type, and returns the popup for the first check that fails. openViewer runs that chain on
 * a background scope and publishes any rejection through popupType. Otherwise it copies the book
 * info into EpubCheckManager through settingEpubInfo, then on the main thread hands the file code
 * to EpubDrmManager, closing a running player first.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import epubcheck.EpubCheckManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PopupType
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalRemainPeriod
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import playback.PlaybackController as PlaybackManager

object EpubOffLineAdapter {

    /**
     * Background scope for openViewer; the SupervisorJob keeps one failed launch from cancelling
     * the scope, so later calls still run.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineName("epub_offline_manager")
    )



    private val repository: EpubLocalRepository by lazy {
        EpubLocalRepositoryImpl(
            LocalDataSource.getInstance(WelaaaApplication.appContext)
        )
    }

    private val  epubDrmManager : EpubDrmManager = EpubDrmManager
    private val epubCheckManager : EpubCheckManager = EpubCheckManager

    private val getEpubInfoUseCase = GetEpubInfoUseCase(repository = repository)
    private val getLocalUserUseCase = GetLocalUserUseCase.instance(LocalRepository.instance())

    private val getLocalRemainPeriod = GetLocalRemainPeriod.instance()


    /**
     * Buffers one popup beyond what subscribers have taken, and DROP_OLDEST means tryEmit never
     * fails; a newer popup replaces an older one still waiting. With no replay, a popup emitted
     * while nobody collects is lost.
     */
    private val _popupType  =
        MutableSharedFlow<PopupType>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    val popupType =  _popupType.asSharedFlow()


    /**
     * Returns (true, None) only when every check passes; otherwise it returns false with the popup
     * for the first failing check, so the order of checks decides which popup the user sees. For
     * example, in offline mode with a remaining period of 0 the result is OffLineExpired, even for
     * a valid book.
     */
    suspend fun checkPermission(bookId: String) : Pair<Boolean, PopupType>{
        if (Utils.isOffLineMode() && (getLocalRemainPeriod() <= 0)) {
            return  Pair(false,PopupType.OffLineExpired )
        }


        val user = getLocalUserUseCase()

        // A book with no stored info is treated as disabled.
        val epub = getEpubInfoUseCase(bookId) ?: return  Pair(false,PopupType.ContentDisabled )

        if (epub.isPreview) return  Pair(false,PopupType.ContentDisabled )

        // 회원상태 확인
        if (user?.membership_expired_at.isNullOrEmpty()) return  Pair(false,PopupType.ContentDisabled )


        if (user?.membership_expired_at.isNullOrEmpty().not()) {
            val cal = Utils.getDate(user?.membership_expired_at)
            // An unparsable membership expiry becomes 0, which is always in the past, so the
            // member is rejected.
            if ((cal?.time ?: 0L) - System.currentTimeMillis() < 0) {
                return  Pair(false,PopupType.ContentDisabled )
            }
        }

        // 서비스 종료한 경우
        if (epub.rentalExpireAt== null) {
            // When there is no rental expiry date, the closed flag picks ServiceClose over
            // ContentDisabled_ServiceExpired; the same split applies once the date has passed.
            if(epub.closed == true){
                return  Pair(false,PopupType.ServiceClose )
            }else{
                return  Pair(false,PopupType.ContentDisabled_ServiceExpired )
            }
        }

        // The rental end is parsed with the yyyy-MM-dd'T'HH:mm:ss pattern. An unparsable value
        // becomes 0 and so counts as expired, and an end equal to now is already expired.
        val curDate = System.currentTimeMillis()


        //서비스 종료시간이 지난 경우
        if ((Utils.getDate(epub.rentalExpireAt , "yyyy-MM-dd\'T\'HH:mm:ss")?.time?:0L) <= curDate) {
            if(epub.closed == true){
                return  Pair(false,PopupType.ServiceClose )
            }else{
                return  Pair(false,PopupType.ContentDisabled_ServiceExpired )
            }
        }

        // A restricted result blocks whatever ageLimitTypeId is. An unknown result blocks only for
        // type 2 (Unknown_19) or type 1 (Unknown_15), and any other type falls through.
        if (epub.ageLimitCheckResult == "restricted_19") {
            return  Pair(false,PopupType.AdultIdentification_19 )
        } else if (epub.ageLimitCheckResult == "restricted_15") {
            return  Pair(false,PopupType.AdultIdentification_15 )
        }


        if (epub.ageLimitCheckResult== "unknown") {
            if (epub.ageLimitTypeId== 2) {
                return  Pair(false,PopupType.Unknown_19 )
            }else if(epub.ageLimitTypeId ==1) {
                return  Pair(false,PopupType.Unknown_15 )
            }
        }

        // On a kids device, type 2 and type 1 books are blocked even though the age check above
        // passed.
        if (Common.isKidsPhone(
                WelaaaApplication.appContext
            )
        ) {
            if (epub.ageLimitTypeId== 2) {
                return  Pair(false,PopupType.kids_19 )
            } else if(epub.ageLimitTypeId==1) {
                return  Pair(false,PopupType.kids_15 )
            }
        }


        return  Pair(true,PopupType.None )
    }

    /**
     * Returns at once because all work runs in scope. The caller sees the outcome only as a
     * popupType emission or as the reader opening.
     */
    fun openViewer(bookId: String, which: String) {
        scope.launch {
            val (result, type) =  checkPermission(bookId = bookId)

            if(result.not()){
                _popupType.tryEmit(type)
                return@launch
            }

            // Book info is read again here; if it is gone since the check, nothing opens and no
            // popup is emitted.
            val epub = getEpubInfoUseCase(bookId) ?: return@launch
            settingEpubInfo(bookId , epub)

            // The player check and the reader launch both run on the main thread.
            withContext(Dispatchers.Main) {
                if (epubCheckManager.isPlayerRunning()) { // 플레이어가 실행중인 경우
                    // 플레이어를 닫고 재생후 북뷰어를 실행한다.
                    epubCheckManager.confirmClosePlayer {
                        // A false answer from the confirmation stops playback, clears the current
                        // media and releases the session before the reader opens. A true answer
                        // opens the reader and leaves playback as it is.
                        if(!it) {
                            PlaybackManager.instance.stopPlayback()
                            PlaybackManager.instance.setCurrentMedia(null)
                            PlaybackManager.instance.releaseSession()
                        }
                        epubDrmManager.presentEpubReader(
                            epub.fileCode,
                            which,
                            ""
                        ) }
                } else {

                    epubDrmManager.presentEpubReader(
                        epub.fileCode,
                        which,
                        ""
                    )

                }
            }
        }
    }

    /**
     * Must run before presentEpubReader, since it stores the contents, age restriction and
     * permission data that EpubCheckManager holds for the reader. The contents always get a fixed
     * Korean subtitle.
     */
    fun settingEpubInfo(bookId: String, epub: EpubInfo) {

        val contentsData = Contents()
        contentsData.code = bookId
        contentsData.con_class = 3
        contentsData.title = epub.title
        contentsData.ebook_resource_type = epub.ebook_resource_type
        contentsData.tts_enabled = epub.ttsEnabled
        contentsData.cover_image_url = epub.imagePath
        contentsData.subTitle = "독서를 시작해 보세요."
        epubCheckManager.setContents(contentsData)

        val epubData = EpubPermissionData()
        epubData.content_age_restrict_type = epub.contentAgeRestrictType
        epubCheckManager.setEpubPermissionData(epubData)

        epubCheckManager.setPermissionData(
            PermissionData(
                code = epub.fileCode,
                is_preview = epub.isPreview
            ))
    }

}
