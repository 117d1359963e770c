/*
 * Keeps locally stored offline audio and class content in step with the server, and reports
 * download statistics for the main screen. updateLocalContent drives migration: clips not yet
 * marked offline-available are sent to the server in batches of clip codes. When no such clips
 * remain, the stored content codes of both content types are sent instead. Each response is
 * rebuilt into local content, clip and play-history records through TotalLocalUseCase.
 * updateEpubContents refreshes stored e-book records, while checkDownloadCount and
 * checkWelmelixMigrate read local tables to log counts or answer a callback; network calls are
 * callback requests wrapped in suspendCancellableCoroutine that yield an empty list on failure or
 * a missing token.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.main

import androidx.lifecycle.viewModelScope
import app.util.AppUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineContents
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.cropImageParser
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubContentsSimple
import kr.co.quasanex.youngkangapp.connection.request.epub.ContentListResponse
import kr.co.quasanex.youngkangapp.connection.request.groupImageParser
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubInfoUseCase
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * Receives the local-storage and e-book use cases through its constructor, and every database read
 * or write in this class goes through them.
 */
class MainActivityViewModel(
    private val totalLocalUseCase: TotalLocalUseCase,
    private val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    private val insertEpubInfoUseCase: InsertEpubInfoUseCase,
    private val getEpubInfoUseCase: GetEpubInfoUseCase
    ) : WelaaaBaseViewModel() {

    /**
     * Holds the running updateLocalContent job so that a new call cancels the previous one before
     * launching; only updateLocalContent sets or cancels it.
     */
    private var uploadJob: Job? = null

    /** True while a Home popup is open, so a second one waits. */
    var isPopupShowing = false


    /**
     * Runs when every stored clip is already offline-available. It collects the content codes of
     * audiobook and klass rows, one list per type, flattens them, fetches their server info in one
     * request and migrates each result. A throwing use-case call is printed and ends the flow, so
     * toList may return fewer than two lists.
     */
    private suspend fun contentMigration() {
        coroutineScope {
            val contentList = listOf(Common.ContentType.audiobook, Common.ContentType.klass).asFlow()
                .map { type ->
                    totalLocalUseCase.getLocalContentListUseCase.invoke(type)
                        .map { it.contentCode }
                }.catch {
                    BindingUtils.printErrorMessage(it)
                }.toList()

            // Example: two stored audiobooks A and B and one klass C give [[A, B], [C]], which is
            // flattened to three codes sent in a single request.
            val contentInfo = getContentInfoByContentCodeList(contentList.flatten())
            migration(contentInfo)
        }
    }

    /**
     * Turns the callback-based clip request into a suspending call. Without an OAuth token it
     * resumes at once with an empty list, so callers see no work instead of an error. The isActive
     * checks keep a cancelled continuation from being resumed, and a failure also resumes with an
     * empty list.
     */
    private suspend fun getContentInfoByClipCodeList(clipCodeList: List<String>) = suspendCancellableCoroutine<List<APIOffLineClips.OffLineContentResponse>> {
        if (Pref.welaaaOauthToken.isNotEmpty()) {
            val clipBody = APIOffLineClips.OffLineClipBody(
                clipCodeList
            )
            APIOffLineClips.Request().send(this,clipBody,object : APIClient.Result<APIOffLineClips.Response> {
                    override fun onFailure(code: Int, message: String): Boolean {
                        if (it.isActive) {
                            it.resume(emptyList())
                        }
                        return false
                    }

                    override fun onSuccess(code: Int, result: APIOffLineClips.Response?) {
                        if (it.isActive) {
                            it.resume(result?.content_list ?: emptyList())
                        }
                    }
                })
        } else {
            it.resume(emptyList())
        }
    }

    /**
     * Works the same way as getContentInfoByClipCodeList but posts content codes, and its result
     * reuses the clip response type.
     */
    private suspend fun getContentInfoByContentCodeList(contentCodeList: List<String>) = suspendCancellableCoroutine<List<APIOffLineClips.OffLineContentResponse>> {
        if (Pref.welaaaOauthToken.isNotEmpty()) {
            val contentBody = APIOffLineContents.OffLineContentBody(
                contentCodeList
            )
            APIOffLineContents.Request().send(this,contentBody,object : APIClient.Result<APIOffLineContents.Response> {
                    override fun onFailure(code: Int, message: String): Boolean {
                        if (it.isActive) {
                            it.resume(emptyList())
                        }
                        return false
                    }

                    override fun onSuccess(code: Int, result: APIOffLineContents.Response?) {
                        if (it.isActive) {
                            it.resume(result?.content_list ?: emptyList())
                        }
                    }
                })
        } else {
            it.resume(emptyList())
        }
    }

    /**
     * Runs migrateContent for each response on Dispatchers.Default. launchIn starts the collection
     * inside coroutineScope, so this function returns only after every item has been processed. An
     * exception from any item is printed and stops the items after it.
     */
    private suspend fun migration(list: List<APIOffLineClips.OffLineContentResponse>) {
        coroutineScope {
            list.asFlow()
                .onEach {
                    migrateContent(it)
                }.catch {
                    BindingUtils.printErrorMessage(it)
                }.flowOn(Dispatchers.Default)
                .launchIn(this)
        }
    }

    /**
     * Rebuilds the local content record from the server fields, writes it, then updates its clips.
     * A null code becomes an empty string, and both image parsers read the same cover image list.
     */
    private suspend fun migrateContent(it: APIOffLineClips.OffLineContentResponse) {
        val content = OffLineManager.buildLocalContent(
            it.code ?: "",
            it.title,
            it.content_type,
            it.author,
            it.age_limit_check_result,
            it.purchase,
            it.close_at,
            it.closed,
            cropImageParser(it.cover_image_info_list),
            groupImageParser(it.cover_image_info_list),
            it.permission?.is_free,
            it.age_limit_type_id

        )
        totalLocalUseCase.updateLocalContentUseCase.invoke(content)
        updateClipAndClipPlayHistory(it)
    }

    /**
     * Processes each clip of the content in order in a child coroutine and waits for it to finish.
     * A null clip_list skips the update, and an exception from one clip is printed and ends the
     * loop.
     */
    private suspend fun updateClipAndClipPlayHistory(clips: APIOffLineClips.OffLineContentResponse) {
        coroutineScope {
            clips.clip_list?.asFlow()?.onEach {
                updateClip(it,clips)
            }?.catch {
                BindingUtils.printErrorMessage(it)
            }?.launchIn(this)
        }
    }

    /**
     * Merges server clip data with any existing local row. When a row exists, its file path and
     * download expiry are kept; otherwise the expiry falls back to
     * AppUtil.getDayStartPlusThirtyOne of the current time. The duration is converted from the web
     * time string to seconds and stored as a string.
     */
    private suspend fun updateClip(it: APIOffLineClips.OffLineClipResponse, clips: APIOffLineClips.OffLineContentResponse) {
        val localClip = totalLocalUseCase.getLocalClipUseCase.invoke(
            it.clip_code ?: ""
        )
        val clipBuild = OffLineManager.buildLocalClip(
            it.title,
            it.clip_code,
            localClip?.clipPath,
            it.media_urls?.DASH,
            clips.code,
            clips.content_type,
            it.file_size,
            Utils.webTimeToSec(it.total_play_duration_datetime ?: "").toString(),
            it.drm_token,
            localClip?.downloadExpiredAt ?: AppUtil.getDayStartPlusThirtyOne(System.currentTimeMillis()),
        )
        // Marking the clip offline-available removes it from the filter in updateLocalContent on
        // the next run.
        totalLocalUseCase.updateLocalClipUseCase.invoke(
            clipBuild.copy(
                offLineAvailable = true
            )
        )
        clipPlayHistoryUpdate(it)
    }

    /**
     * Clips without a code are skipped, and a missing position, duration or last play time is
     * stored as 0.
     */
    private suspend fun clipPlayHistoryUpdate(it: APIOffLineClips.OffLineClipResponse) {
        it.clip_code?.let { clipCode ->
            totalLocalUseCase.updateLocalClipPlayHistoryUseCase.invoke(
                clipCode = clipCode,
                playPosition = it.play_start_position ?: 0L,
                cumulativeDuration = it.total_play_duration_in_sec ?: 0L ,
                lastPlayTimeUtc = it.last_play_time_utc ?: 0L
            )
        }
    }
    /**
     * Logs download statistics only for a signed-in user, on the IO dispatcher.
     */
    fun checkDownloadCount() {
        if (Pref.welaaaAuth == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val localClips = totalLocalUseCase.getLocalClipAllList.invoke()
            val epubs = getEpubInfoListUseCase.invoke() ?: emptyList()
            // Nothing is logged when both the clip table and the e-book list are empty.
            if (localClips.isEmpty() && epubs.isEmpty()) return@launch
            val audiobooks = totalLocalUseCase.getLocalContentListUseCase.invoke(Common.ContentType.audiobook)
            val klass = totalLocalUseCase.getLocalContentListUseCase.invoke(Common.ContentType.klass)
            // Chapter counts classify clips by whether the content code contains "b" or "v". A
            // code containing both letters is counted twice, and one containing neither is not
            // counted.
            val audiobookCount = localClips.count {
                it.contentCode.contains("b")
            }
            val classCount = localClips.count {
                it.contentCode.contains("v")
            }
            // Content counts come from the stored content rows of each type, while chapter counts
            // come from the clip rows.
            val data = mapOf(
                "audiobook_count" to audiobooks.size,
                "class_count" to klass.size,
                "ebook_count" to epubs.size,
                "audiobook_chapter_count" to audiobookCount,
                "class_chapter_count" to classCount
            )
            TrackingLogic.logAnalyticsLogEvent("Download_count_complete", data)
        }
    }

    /**
     * Passes true to closure when no stored clip has an empty token, which includes the case of no
     * clips at all; closure runs on the main dispatcher that viewModelScope uses.
     */
    fun checkWelmelixMigrate(closure: (Boolean) -> Unit) {
        viewModelScope.launch {
            val localClipList = totalLocalUseCase.getLocalClipAllList.invoke()
            val token = localClipList.filter {
                it.token.isEmpty()
            }
            closure.invoke(token.isEmpty())
        }
    }

    /**
     * Refreshes every stored e-book record from the server, returning early when the list use case
     * gives null or no ids.
     */
    fun updateEpubContents() {
        viewModelScope.launch(Dispatchers.Default) {

            val bookIds = getEpubInfoListUseCase.invoke()?.map {
                it.bookId
            } ?: return@launch

            if (bookIds.isEmpty()) return@launch

            // A failed request or a null response gives an empty list, which leaves the stored
            // records untouched.
            val contentList = suspendCancellableCoroutine<List<Contents>> {
                APIEpubContentsSimple.Request().send(this@MainActivityViewModel,bookIds,true,object : APIClient.Result<ContentListResponse>{
                    override fun onFailure(code: Int, message: String): Boolean {
                        if (it.isActive) it.resume(emptyList())
                        return false
                    }

                    override fun onSuccess(code: Int, result: ContentListResponse?) {
                        if (it.isActive) it.resume(result?.content_list ?: emptyList())
                    }

                })
            }

            // For each returned book, the cover is saved through OffLineFileManager.bitmapToPath
            // before the stored record is looked up. Books with no stored record are skipped.
            // Others are overwritten through copy with server fields, which keeps the unlisted
            // fields; a missing author or image URL becomes empty, and a missing preview or TTS
            // flag becomes false.
            contentList.forEach {
                val bitmapToPath = OffLineFileManager.bitmapToPath(contentCode = it.code, url = it.cover_image_url)
                val epubInfo = getEpubInfoUseCase(it.code) ?: return@forEach
                insertEpubInfoUseCase(
                    epubInfo.copy(
                        bookId = it.code,
                        title = it.title,
                        author = it.author_name ?: "",
                        imageUrl = it.cover_image_url ?: "",
                        imagePath = bitmapToPath,
                        isPreview = it.user_personal_data?.is_preview ?: false,
                        ebook_resource_type = it.ebook_resource_type,
                        ttsEnabled = it.tts_enabled ?: false,
                        ageLimitCheckResult = it.user_personal_data?.age_check_limit_result,
                        ageLimitTypeId = it.user_personal_data?.age_limit_type_id,
                        isFree = it.is_free,
                        purchaseExpiredAt = it.user_personal_data?.purchase_end_date,
                        purchaseStartAt = it.user_personal_data?.purchase_start_date,
                        closed = it.is_closed,
                        closedAt = it.close_at,
                        rentalExpireAt = it.user_personal_data?.rental_expire_date
                    )
                )
            }

        }
    }

    /**
     * Cancels a previous run first so that only the latest run goes on updating rows.
     */
    fun updateLocalContent() {
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            val localClipList = totalLocalUseCase.getLocalClipAllList.invoke()
                .filter {
                    !it.offLineAvailable
                }
            // When every clip is already offline-available, migration switches from clip codes to
            // content codes.
            if (localClipList.isEmpty()) {
                contentMigration()
                return@launch
            }
            val list = localClipList.map {
                it.clipCode
            }
            // Request clip info in batches of 100 unique clip codes
            list.distinct().chunked(100).forEach {
                // Example: 250 clip rows with 230 distinct codes make three requests of 100, 100
                // and 30 codes. Batches run one after another, and an empty result, from a failure
                // or a missing token, skips that batch.
                val result = getContentInfoByClipCodeList(it)
                if (result.isNotEmpty()) {
                    migration(result)
                }
            }
        }
    }
}
