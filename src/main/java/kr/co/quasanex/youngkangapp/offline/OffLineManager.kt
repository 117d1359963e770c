/*
 * Stores downloaded clips and their parent content on the device through TotalLocalUseCase, builds
 * those records from the play info DownloadManager2 keeps, and deletes the subtitle and image
 * files kept in app-private folders. Methods that take callbacks launch work on a shared IO scope;
 * isExistLocalClip and isCanDownloaded return their results on the main thread. State is shared
 * between calls: downloadMetaData saves the clip's progress in progressData, and a later
 * insertLocalData reads it as the starting position of a newly inserted clip. release cancels the
 * scope, and the scope getter replaces it on the next use.
 */
package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import app.download.core.DownloadManager2
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import java.util.function.Consumer
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.DRMTokenInfo
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.connection.request.ProgressData
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import logging.AppLogger
import playback.PlayEvent
import kotlinx.coroutines.withContext
import util.getDayStartPlusThirtyOne
import kr.co.quasanex.youngkangapp.offline.buildLocalClip as buildLocalClipTask
import kr.co.quasanex.youngkangapp.offline.buildLocalContent as buildLocalContentTask
import kr.co.quasanex.youngkangapp.offline.getLocalSmi as loadLocalSmi
import kr.co.quasanex.youngkangapp.offline.insertUserInfo as insertUserInfoTask
import kr.co.quasanex.youngkangapp.offline.playAvailable as playAvailableTask
import kr.co.quasanex.youngkangapp.offline.updateClipPlayHistory as updateClipPlayHistoryTask
import kr.co.quasanex.youngkangapp.offline.updateLocalClipPlayHistoryList as updateLocalClipPlayHistoryListTask

/**
 * Implements Requestable only nominally: its four members at the end do nothing and track no
 * requests.
 */
object OffLineManager : Requestable {
    internal val totalLocalUseCase = TotalLocalUseCase
    /**
     * Runs for uncaught exceptions in jobs launched on the scope, after the failing job has
     * already ended; it only logs and prints the error.
     */
    private val handler = CoroutineExceptionHandler { context, exception ->
        AppLogger.log("context:" +
                "${context}\nException:${exception.message}\ncause: ${exception.cause}\n"
        )

        exception.printStackTrace()
    }
    /**
     * Each call builds a new scope. With SupervisorJob, one failing child does not cancel its
     * siblings or the scope, and IO suits the database and file work done here.
     */
    private fun downloadScope() = CoroutineScope(SupervisorJob() + Dispatchers.IO + handler + CoroutineName("offLine Manager"))

    // Recreated whenever the stored scope has been cancelled
    private var scope: CoroutineScope = downloadScope()
        get() {
            if (!field.isActive) field = downloadScope()
            return field
        }
    /**
     * Holds the progress from the most recent downloadMetaData call and is never cleared here, so
     * a clip inserted later without new metadata reuses the earlier start position.
     */
    private var progressData: ProgressData? = null
    /**
     * Folder names passed to Context.getDir, which creates or opens a private app directory under
     * that name.
     */
    const val CONTENT_IMAGE_DIR = "welaaa_content_img"
    const val CONTENT_SMI_DIR = "welaaa_content_smi"
    const val LISTENING_MODE = "listening_mode"

    private suspend fun getLocalClip(clipCode: String): LocalClip? {
        val localClip = totalLocalUseCase.getLocalClipUseCase.invoke(clipCode)

        return localClip
    }

    private suspend fun getLocalContent(contentCode: String): LocalContent? {
        return totalLocalUseCase.getLocalContentUseCase.invoke(contentCode)
    }

    /**
     * A new clip also gets a play history row whose position comes from progressData; for example,
     * a start_seconds of 120 gives 120L, and missing progress gives 0.
     */
    private suspend fun insertLocalClip(clip: LocalClip) {
        totalLocalUseCase.insertLocalClipUseCase.invoke(clip)
        totalLocalUseCase.insertLocalClipPlayHistoryUseCase.invoke(
            LocalClipPlayHistory(
                clip_code = clip.clipCode,
                play_position = progressData?.start_seconds?.toLong() ?: 0L,
                last_play_time = 0L,
                cumulative_duration = 0L
            )
        )
    }

    private suspend fun insertLocalContent(content: LocalContent) {
        totalLocalUseCase.insertLocalContentUseCase.invoke(content)
    }

    private suspend fun updateLocalClip(clip: LocalClip) {
        totalLocalUseCase.updateLocalClipUseCase.invoke(clip)
    }

    internal suspend fun updateLocalClipPlayHistoryList() {
        updateLocalClipPlayHistoryListTask()
    }

    private suspend fun updateLocalContent(content: LocalContent) {
        totalLocalUseCase.updateLocalContentUseCase.invoke(content)
    }

    /**
     * True only when a stored clip exists and its path is non-empty; a missing row or an empty
     * path gives false.
     */
    suspend fun checkLocalClip(clipCode: String): Boolean {
        val clipFilePath = getLocalClip(clipCode)?.clipPath
        val result = !clipFilePath.isNullOrEmpty()

        return result
    }

    /**
     * Works like an upsert for each non-null argument: it updates a row with the same code or
     * inserts a new one. Content is handled before the clip, and only inserts add a play history
     * row, so updates keep the existing history.
     */
    suspend fun insertLocalData(content: LocalContent?, clip: LocalClip?) {
        content?.let {
            val originContent = getLocalContent(it.contentCode)
            originContent?.also { _ ->
                updateLocalContent(content = it)
            } ?: insertLocalContent(content = it)
        }
        clip?.let {
            val originLocalClip = getLocalClip(it.clipCode)
            originLocalClip?.also { _ ->
                updateLocalClip(clip = it)
            } ?: insertLocalClip(clip = it)
        }
    }

    fun insertUserInfo() {
        scope.launch {
            insertUserInfoTask()
        }
    }

    /** Whether the clip is stored on the device with its media; result runs on the main thread. */
    fun isExistLocalClip(clipCode: String, result: Consumer<Boolean>) {
        scope.launch {
            val isExist = checkLocalClip(clipCode)
            withContext(Dispatchers.Main) { result.accept(isExist) }
        }
    }

    /**
     * Unlike isExistLocalClip, this does not switch to the main thread before calling action.
     */
    fun getLocalSmi(clipCode: String, action: Consumer<MutableList<APIContentsSmi.Response>>) {
        scope.launch {
            loadLocalSmi(clipCode) { action.accept(it) }
        }
    }

    /**
     * The callback is invoked from the scope's coroutine, and its second argument is always null
     * here.
     */
    fun playAvailable(contentCode: String, contentType : Common.ContentType, callback: (Boolean, String?)->Unit) {
        scope.launch {
            // The stored content's playable check decides; its popup type is not passed on.
            playAvailableTask(contentCode, contentType) { playable, _ -> callback(playable, null) }
        }
    }

    fun updateClipPlayHistory(
        type: PlayEvent?,
        clipCode: String,
        startPosition: Long,
        endPosition: Long
    ) {
        scope.launch {
            // The task takes the end position before the start, which is the reverse of this
            // method's parameter order.
            updateClipPlayHistoryTask(endPosition, startPosition, type, clipCode)
        }
    }

    /**
     * Builds the clip through buildLocalClip and then sets align, so a null align is written as
     * null.
     */
    suspend fun buildLocalClipWithAlign(
        title: String?,
        clipCode: String?,
        clipPath: String?,
        dashUrl: String?,
        contentCode: String?,
        contentType: String?,
        fileSize: Long?,
        runningTime: String?,
        drmToken: DRMTokenInfo?,
        align: Int?,
        downloadExpiredAt: Long
    ): LocalClip {
        return buildLocalClip(
            title,
            clipCode,
            clipPath,
            dashUrl,
            contentCode,
            contentType,
            fileSize,
            runningTime,
            drmToken,
            downloadExpiredAt
        ).apply {
            this.align = align
        }
    }

    suspend fun buildLocalClip(
        title: String?,
        clipCode: String?,
        clipPath: String?,
        dashUrl: String?,
        contentCode: String?,
        contentType: String?,
        fileSize: Long?,
        runningTime: String?,
        drmToken: DRMTokenInfo?,
        downloadExpiredAt: Long
    ): LocalClip = coroutineScope {
        return@coroutineScope buildLocalClipTask(
            title,
            clipCode,
            clipPath,
            dashUrl,
            contentCode,
            contentType,
            fileSize,
            runningTime,
            drmToken,
            downloadExpiredAt
        )
    }

    /**
     * purchaseDate is the only parameter with a default, so callers that leave it out must name
     * the later arguments.
     */
    suspend fun buildLocalContent(
        contentCode: String?,
        title: String?,
        contentType: String?,
        author: String?,
        ageLimitCheck: String?,
        purchaseDate: PurchaseDate? = null,
        closeAt: String?,
        closed: Boolean?,
        cropImage: String?,
        groupImage: String?,
        isFree: Boolean?,
        ageLimitTypeId: Int?
    ): LocalContent = coroutineScope {
        return@coroutineScope buildLocalContentTask(
            contentCode,
            title,
            contentType,
            author,
            ageLimitCheck,
            purchaseDate,
            closeAt,
            closed,
            cropImage,
            groupImage,
            isFree,
            ageLimitTypeId
        )
    }

    suspend fun deleteLocalUser() {
        totalLocalUseCase.deleteLocalUserUseCase.invoke()
    }

    suspend fun deleteClipData(clipCode: String) {
        totalLocalUseCase.deleteLocalClipUseCase.invoke(clipCode)
    }

    /**
     * Expects "<contentCode>_<clipSeq>": for example, "C100_3" removes <smi dir>/C100/3. A code
     * without "_" makes split[1] throw before any file is touched, and the content folder is kept
     * even when it becomes empty.
     */
    fun deleteLocalSmi(clipCode: String) {
        val context = WelaaaApplication.appContext
        val split = clipCode.split("_")
        val contentCode = split[0]
        val clipSeq = split[1]


        context.getDir(CONTENT_SMI_DIR, Context.MODE_PRIVATE).also { parentFile ->
            File(parentFile.absolutePath, contentCode).also { child ->
                File(child.absolutePath, clipSeq).also { target ->
                    try {
                        if (target.exists()) {
                            // The logged value is the Boolean that delete() returns.
                            AppLogger.log("[Delete SMI file Success??]: ${target.delete()}")
                        }
                    } catch (securityException: SecurityException) {
                        BindingUtils.printErrorMessage(securityException)
                        securityException.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Removes both the normal cover and the listening-mode cover for the content, each only if it
     * exists. An exception on the first delete skips the second.
     */
    fun deleteLocalContentMeta(contentCode: String) {
        val context = WelaaaApplication.appContext
        context.getDir(CONTENT_IMAGE_DIR, Context.MODE_PRIVATE).also { parentFile ->
            File(parentFile, "${contentCode}.png").also { source ->
                val listeningModeSource = context.getDir(CONTENT_IMAGE_DIR, Context.MODE_PRIVATE).let { parentFile ->
                    File(parentFile, "listening_mode_${contentCode}.png")
                }

                try {
                    if (source.exists()) {
                        val result = source.delete()

                        AppLogger.log("[Delete IMG Success??]: ${result}")
                    }

                    if (listeningModeSource.exists()) {
                        val result = listeningModeSource.delete()

                        AppLogger.log("[Delete listening mode IMG Success??]: ${result}")
                    }
                } catch (exception: Exception) {
                    BindingUtils.printErrorMessage(exception)
                }
            }
        }
    }

    /** [isCanDownloaded] for the Java player: result runs on the main thread. */
    fun isCanDownloaded(clipCode: String, result: Consumer<Boolean>) {
        scope.launch {
            // Inside the coroutine, the single-argument call resolves to the suspend overload
            // below, not back to this method.
            val isCanDownloaded = isCanDownloaded(clipCode)
            withContext(Dispatchers.Main) { result.accept(isCanDownloaded) }
        }
    }

    /**
     * True means a limit would be exceeded. Queued content codes that already have local clips are
     * removed, the requested content is added, and more than 50 such codes blocks the download.
     * Total clips are also capped: 700 local plus 300 queued gives 1000 + 1 > 1000, so the result
     * is true.
     */
    suspend fun isCanDownloaded(clipCode: String): Boolean {
        val contentCode = clipCode.split("_")[0]
        val localClipList = totalLocalUseCase.getLocalClipAllList.invoke()
        // groupBy keys act as the set of distinct content codes among the stored clips.
        val localClipContentCodeSet = localClipList.groupBy { it.contentCode }.keys
        val downloadClipContentCodeSet = DownloadManager2.getInstance().allQueued().map { it.split("_")[0] }
        val currentClipContentCodeSet = (downloadClipContentCodeSet subtract localClipContentCodeSet).toMutableSet()
        val localClipLength = localClipList.size
        val downloadClipLength = DownloadManager2.getInstance().allQueued().size
        val entireClipLength = localClipLength + downloadClipLength

        currentClipContentCodeSet.add(contentCode)
        return currentClipContentCodeSet.size > 50 || entireClipLength + 1 > 1000
    }

    suspend fun downloadMetaData(
        playData: PlayClipData?,
        clipCode: String,
        clipPath: String?,
        isCustom: Boolean = false
    ): Pair<LocalContent, LocalClip>? {
        // Returns null, and builds nothing, when DownloadManager2 holds no play info for the
        // content code before the first "_".
        val contentCode = clipCode.split("_")[0]
        val playInfoData =
            DownloadManager2.getInstance().playInfoMap[contentCode] ?: return null
        val newContent = buildLocalContent(
            contentCode = contentCode,
            title = playInfoData.data?.title,
            contentType = playInfoData.type,
            author = playInfoData.data?.teacher?.name,
            ageLimitCheck = playInfoData.data?.age_limit_check_result,
            purchaseDate = playInfoData.purchase,
            closeAt = playInfoData.data?.close_at,
            closed = playInfoData.data?.is_active == false,
            groupImage = playInfoData.groupImage,
            cropImage = playInfoData.cropImage,
            isFree = playInfoData.data?.is_free,
            ageLimitTypeId = playInfoData.data?.age_limit_type_id
        )
        val newClip =
            buildLocalClipWithAlign(
                dashUrl =
                if (isCustom) playData?.custom_media_url else playData?.media_urls?.DASH,
                clipCode = playData?.meta?.clip_code,
                fileSize = playData?.c_volume?.toLong(),
                title = playData?.meta?.title,
                clipPath = clipPath,
                contentCode = contentCode,
                contentType = playInfoData.type,
                runningTime = playData?.meta?.play_time?.toString(),
                drmToken = playData?.drm_token,
                align = playData?.meta?.align,
                downloadExpiredAt = getDayStartPlusThirtyOne(System.currentTimeMillis())
            )

        // Saved for insertLocalClip, which reads the start position when this clip is first stored
        // through insertLocalData.
        progressData = playData?.progress

        return newContent to newClip
    }

    /**
     * No request objects are tracked, so this always returns a new empty list, and the members
     * below ignore their input.
     */
    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {}

    override fun removeRequestObject(requestObject: BaseRequestObject) {}

    override fun requestCancelAll() {}

    /**
     * Cancels any in-flight launches; the scope getter then creates a fresh scope, so later
     * callback methods still run.
     */
    fun release() {
        scope.cancel()
    }
}
