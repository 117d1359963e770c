/*
 * A view model for the downloaded-content library. It reads, updates and deletes local clip and
 * e-book records through the injected use cases, and removes or resets downloaded clip files. It
 * also chooses which clip to resume and sends offline reading progress to the server. Long work
 * runs on viewModelScope, often through loader objects that are given this view model. Finished
 * lists are posted into its MutableLiveData states. Companion functions take the view model as a
 * parameter so they can be called statically. Several of them reset the shared PlaybackController
 * when the clip they change is the one it currently holds.
 */
package app.detail4

import app.detail4.DownloadListLoader2 as DownloadContentsLoader
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.epub.viewer2.DownloadRepository
import app.epub.viewer2.ProgressManager
import app.lambdas.ItemClickCallback
import app.playback.EpubHistoryUseCases
import app.playback.EpubSession
import app.util.AppUtil
import com.welaaa.ck.custom.WelaaaDrmManager
import kr.co.quasanex.youngkangapp.scene.viewModel.SettingPreviousPlayHistoryComparator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.request.epub.APIOfflineViewerProgressPost
import kr.co.quasanex.youngkangapp.connection.request.epub.OfflineViewerProgressData
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsUseCase
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import playback.ListenerNotifier
import playback.PlaybackController
import playback.WvDownloadSession
import io.sentry.util.FileUtils
import androidx.lifecycle.asFlow

/**
 * Most use cases are public vals, so code that is handed this view model can call them. Companion
 * functions can reach getExpiredEpubInfoListUseCase through the instance parameter even though it
 * is private.
 */
class OfflineLibraryViewModel(
    private val progressManager: ProgressManager,
    val totalLocalUseCase: TotalLocalUseCase,
    val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    val getEpubInfoUseCase: GetEpubInfoUseCase,
    val deleteBookInfoUseCase: DeleteBookInfoUseCase,
    val deleteBookHistoryUseCase: DeleteBookHistoryUseCase,
    val getLocalUserUseCase: GetLocalUserUseCase,
    val getTotalHighlightsUseCase: GetTotalHighlightsUseCase,
    val getTotalBookmarksUseCase: GetTotalBookmarksUseCase,
    private val getExpiredEpubInfoListUseCase: GetExpiredEpubInfoListUseCase
) : RequestTrackingViewModel() {

    // EpubHistoryUseCases is Kotlin object (singleton)
    private val epubHistoryUseCases = EpubHistoryUseCases.INSTANCE
    /**
     * The name refers to the DownloadRepository object itself; no instance is created here.
     */
    val downloadRepository = DownloadRepository

    /**
     * The states are typed Any, so each can hold whatever list shape its producer posts. Here the
     * non-klass download lists arrive through contentUpdater.
     */
    val localContentsLiveData = MutableLiveData<Any>()
    /** [localContentsLiveData] under the name the download lists read it by. */
    val localClipsState = localContentsLiveData
    /**
     * Despite its name, contentUpdater posts klass download lists here, and deleteContentsByType
     * reads klass selections back from it.
     */
    val playHistoryState = MutableLiveData<Any>()
    /**
     * contentUpdater posts the whole-library result here, the one built for a null content type.
     */
    val progressState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val deleteState = MutableLiveData<Any>()
    val totalSizeState = MutableLiveData<Any>()
    val bookmarkState = MutableLiveData<Any>()
    val totalHighlightsLiveData = MutableLiveData<Any>()
    val bookState = MutableLiveData<Any>()
    private var syncResult: Any = emptyList<Any>()
    /**
     * The list argument is ignored. Any invocation just reloads the given type from the device
     * with refresh set to true.
     */
    private val updateContentLiveData = ItemClickCallback<Common.ContentType, ArrayList<Any>?> { type, _ ->
        updateContents(type, true)
    }

    fun notifyContentChange(type: Common.ContentType, list: ArrayList<*>) {
        // The cast only satisfies the callback's parameter type. The list is discarded by the
        // callback, so its element type never matters.
        @Suppress("UNCHECKED_CAST")
        updateContentLiveData.invoke(type, list as ArrayList<Any>)
    }

    // Removes the downloaded files of a clip and resets its local record.
    suspend fun repairClip(clip: LocalClip) {
        // The reset copy is built once and written on every path below: path and size cleared,
        // subtitle path set to an empty string.
        val repaired = clip.copy(clipPath = null, fileSize = null, clipSubTitlePath = "")
        val wvProxy = WvDownloadSession(clip.clipCode, BindingUtils.decryptAES(clip.token))
        // The DASH URL is decrypted only when the clip has one; otherwise null is passed to
        // prepareWvSdk.
        val context = wvProxy.prepareWvSdk(clip.dashUrl?.let { BindingUtils.decryptAES(it) })
        // When the session reports nothing downloaded, there are no files to delete. The SDK
        // context is released and the record is reset.
        if (!WvDownloadSession.isDownloaded(clip.clipCode)) {
            try {
                context?.release()
                totalLocalUseCase.updateLocalClipUseCase.invoke(repaired)
            } catch (e: Exception) {
                // The record is reset even when release throws, so the database never keeps a path
                // for a clip being repaired.
                totalLocalUseCase.updateLocalClipUseCase.invoke(repaired)
            }
            return
        }
        try {
            val file = clip.clipPath
            if (file != null && file.isNotEmpty()) {
                // The whole folder holding the clip file is deleted, not just the file, so files
                // stored beside it go too.
                val parentFile = File(file).parentFile
                if (parentFile != null && parentFile.exists()) {
                    FileUtils.deleteRecursively(parentFile)
                }
            }
            context?.release()
            totalLocalUseCase.updateLocalClipUseCase.invoke(repaired)
            return
        } catch (e2: Exception) {
            // A failure while deleting or releasing is only logged. The record is then reset
            // below, so the row is cleared whether or not the disk cleanup worked.
            BindingUtils.printErrorMessage(e2)
        }
        totalLocalUseCase.updateLocalClipUseCase.invoke(repaired)
    }

    fun loadContent(type: Common.ContentType?, fileCode: String, syncProgress: Boolean, allContents: Boolean) {
        val loader = DownloadListLoader(this, fileCode, allContents, type, syncProgress)
        // Running on viewModelScope means the load is cancelled when the view model is cleared.
        viewModelScope.launch { loader.load() }
    }

    fun downloadContents(context: Context, contentTypes: List<Common.ContentType>) {
        // DownloadContentsLoader is the import alias of DownloadListLoader2.
        val downloader = DownloadContentsLoader(this, context, contentTypes)
        viewModelScope.launch { downloader.load() }
    }

    suspend fun getContentTypeAndPlayable(contentCode: String): Any? {
        // The part before the first underscore is the file code, so "ABC_12" looks up "ABC". A
        // code without an underscore is used whole. Both lookups use this file code, not the full
        // content code.
        val fileCode = contentCode.split("_").toTypedArray()[0]
        val localContent = totalLocalUseCase.getLocalContentUseCase.invoke(fileCode)
        return totalLocalUseCase.getLocalPlayableUseCase.invoke(
            contentCode = fileCode,
            contentType = localContent?.contentType
        )
    }

    fun updateContents(contentType: Common.ContentType, refresh: Boolean) {
        val observer = LocalContentLoader(this, contentType, refresh)
        // The loader is invoked with the launched coroutine's own scope as its argument.
        viewModelScope.launch { observer(this) }
    }

    suspend fun deleteDownloadedClip(clipCode: String?, fullClip: Boolean) {
        if (clipCode == null) return
        // With fullClip, every clip listed under the code is fetched. Otherwise only that one clip
        // is fetched, and the function returns quietly if no such clip is stored.
        val clipList = if (fullClip) totalLocalUseCase.getLocalClipListUseCase.invoke(clipCode, true, true)
        else {
            val single = totalLocalUseCase.getLocalClipUseCase.invoke(clipCode) ?: return
            listOf(single)
        }
        if (clipList.isEmpty()) return
        val playback = PlaybackController.instance
        for (clip in clipList) {
            // HLS downloads (paths containing "m3u8") are removed through the DRM manager and
            // their record is reset here. Every other clip goes through repairClip's file
            // deletion.
            if (clip.clipPath?.contains("m3u8") == true) {
                WelaaaDrmManager.getManager().removeDownload(clip.clipCode)
                val updated = clip.copy(clipPath = null, fileSize = null, clipSubTitlePath = "")
                totalLocalUseCase.updateLocalClipUseCase.invoke(updated)
            } else repairClip(clip)
            // If the player currently holds this clip, a reset is scheduled on the main thread
            // with zero delay, after the record has already been cleared.
            if (clip.clipCode == playback.clipCode) {
                val reload = PlaybackClipResetCoroutine(playback, clip)
                WelaaaScope.onMainSuspendDelay(0L, reload)
            }
        }
    }

    /**
     * Clearing both offline counters takes each history out of syncEpubHistory's filter, which
     * needs at least one non-null counter. This keeps the same progress from being sent twice.
     */
    suspend fun updateHistories(histories: List<EpubLatestHistory>) {
        histories.forEach { history ->
            val updated = history.copy(offlineCumulative = null, offlineTtsCumulative = null, action = null)
            EpubHistoryUseCases.insertHistoryUseCase.invoke(updated)
        }
    }

    // Picks the most recently played clip of the content and prepares it for playback.
    suspend fun clearPlayData(fileCode: String, isAll: Boolean): String? {
        // The clip codes belonging to fileCode, as the use case returns them. isAll decides
        // whether clips that are no longer available offline are included.
        val fileCodeList = totalLocalUseCase.getLocalClipListUseCase.invoke(fileCode, false, isAll).map { it.clipCode }
        val progressList = totalLocalUseCase.getLocalClipPlayHistoryListUseCase.invoke()
        // A history entry qualifies only if its code contains the file code and is also one of
        // this content's clips. The comparator's first entry is taken as the most recent.
        val recentProgress = progressList
            ?.filter { it.clip_code.contains(fileCode) && fileCodeList.contains(it.clip_code) }
            ?.sortedWith(SettingPreviousPlayHistoryComparator())
            ?.firstOrNull()

        // With no qualifying history, the first listed clip is used. With no clips at all, the
        // result is null, refreshClip does nothing, and null is returned.
        val clipCode = recentProgress?.clip_code ?: fileCodeList.firstOrNull()
        refreshClip(clipCode, isAll)
        return clipCode
    }

    suspend fun refreshClip(clipCode: String?, isAll: Boolean) {
        if (clipCode != null) {
            val loader = LocalPlaybackStarter(clipCode, this, isAll)
            loader()
        }
    }

    /** Rebuilds the download list of [contentType] from what is on the device (see [downloadSync]). */
    fun syncDownloads(context: Context, contentType: Common.ContentType, forceFlag: Boolean) {
        viewModelScope.launch { downloadSync(context, contentType, forceFlag) }
    }

    /** Deletes one downloaded clip by its code (see [deleteClip]). */
    suspend fun deleteLocalContent(clipCode: String, contentType: Common.ContentType?) {
        deleteClip(this, clipCode, contentType)
    }

    fun syncAll() {
        val sync: suspend CoroutineScope.() -> Unit = { syncViewerData(this) }
        // The sync runs on Dispatchers.Main. The lambda passes the launched scope into
        // syncViewerData.
        viewModelScope.launch(Dispatchers.Main, block = sync)
    }

    companion object {
        /**
         * The widgets, then the player, then the session are released. After that, a
         * connecting-state notice is posted to the main looper, so listeners hear about it on the
         * main thread once these calls have returned.
         */
        @JvmStatic
        fun stopOfflinePlay(viewModel: OfflineLibraryViewModel) {
            val controller = PlaybackController.instance
            controller.checkWidgetsAndRelease()
            controller.releasePlayer()
            controller.releaseSession()
            Handler(Looper.getMainLooper()).post(ListenerNotifier(controller, PlaybackStateCompat.STATE_CONNECTING, true))
        }

        /**
         * For klass content the local subtitle file is removed first. If the clip is the one
         * currently loaded, a player refresh is scheduled on the main thread. The clip record is
         * deleted in every case.
         */
        @JvmStatic
        suspend fun deleteClip(viewModel: OfflineLibraryViewModel, clipCode: String, contentType: Common.ContentType?) {
            if (contentType == Common.ContentType.klass) {
                OffLineManager.deleteLocalSmi(clipCode)
            }
            val controller = PlaybackController.instance
            if (clipCode == controller.clipCode) {
                WelaaaScope.onMainSuspendDelay(0L, RefreshAfterDelayCoroutine(controller))
            }
            viewModel.totalLocalUseCase.deleteLocalClipUseCase.invoke(clipCode)
        }

        /**
         * One timestamp is taken and used for both clips and e-books, so both are judged against
         * the same instant. Each expired e-book's file is deleted by its file code.
         */
        @JvmStatic
        suspend fun cleanupExpiredData(viewModel: OfflineLibraryViewModel, context: Context) {
            val now = System.currentTimeMillis()
            viewModel.totalLocalUseCase.clearExpiredLocalClipListUseCase.invoke(now)
            val expiredList = viewModel.getExpiredEpubInfoListUseCase.invoke(now)
            for (item in expiredList) {
                EpubSession.deleteEpubFile(context, item.fileCode)
            }
        }

        /**
         * Every item marked for deletion is deleted as a single clip. Marked items with an empty
         * play_time are then deleted again as full clip lists, so those items go through both
         * passes.
         */
        @JvmStatic
        suspend fun cleanupDeletedClips(viewModel: OfflineLibraryViewModel, clipList: ArrayList<DownloadData>) {
            val deletedContent = clipList.filter { it.isDelete }
            for (item in deletedContent) {
                viewModel.deleteDownloadedClip(item.cid, false)
            }
            val klassContent = clipList.filter { it.play_time.isEmpty() && it.isDelete }
            for (item in klassContent) {
                viewModel.deleteDownloadedClip(item.cid, true)
            }
        }

        /**
         * Only clips with a non-blank path count, and a missing size counts as zero. For example,
         * sizes 100, null and 50 on clips with paths give 150.
         */
        @JvmStatic
        suspend fun calculateTotalClipSize(viewModel: OfflineLibraryViewModel, fileCode: String): Long {
            val clips = viewModel.totalLocalUseCase.getLocalClipListUseCase.invoke(fileCode, false, false)
            val filteredClips = clips.filter { !it.clipPath.isNullOrBlank() }
            var totalSize: Long = 0L
            for (clip in filteredClips) {
                totalSize += clip.fileSize ?: 0L
            }
            return totalSize
        }

        /**
         * Returns true at once when nothing needs sending. Otherwise it sends one progress entry
         * per history in a single request and suspends until the callback it hands the
         * continuation resumes it.
         */
        @JvmStatic
        suspend fun syncEpubHistory(viewModel: OfflineLibraryViewModel): Boolean {
            val histories = EpubHistoryUseCases.getLatestHistoriesUseCase.invoke()
            // Only histories with a file code and at least one offline counter are sent.
            // updateHistories nulls both counters afterwards.
            val filteredHistories = histories?.filter { it.fileCode.isNotEmpty() && (it.offlineCumulative != null || it.offlineTtsCumulative != null) }?.let { ArrayList(it) }
            if (filteredHistories.isNullOrEmpty()) return true
            val syncSuccess = suspendCancellableCoroutine<Boolean> { continuation ->
                val body = ArrayList<OfflineViewerProgressData>(filteredHistories.size)
                for (history in filteredHistories) {
                    // A history with no recorded action is sent as "END".
                    val action = history.action ?: "END"
                    val pageIndex = history.pageIndex
                    val cumulative = history.offlineCumulative ?: 0L
                    val ttsCumulative = history.offlineTtsCumulative ?: 0L
                    // Reading time and TTS time are sent as one total, a missing counter counting
                    // as zero. For example, 120 and 30 are sent as 150.
                    val totalCumulative = cumulative + ttsCumulative
                    val pageTagIndex = history.pageTagIndex
                    val fileCode = history.fileCode
                    val progress = history.progress
                    val updateTime = history.updateTimeStamp ?: System.currentTimeMillis()
                    // A missing timestamp is replaced by the current time. The pattern carries no
                    // time zone, so the value is in whatever zone AppUtil formats with.
                    val formattedTime = AppUtil.formatWithPattern(updateTime, "yyyy-MM-dd'T'HH:mm:ss")
                    val data = OfflineViewerProgressData(action, "offline", pageIndex, totalCumulative, pageTagIndex, fileCode, progress, formattedTime)
                    body.add(data)
                }
                APIOfflineViewerProgressPost.Request().send(viewModel, APIOfflineViewerProgressPost.OfflineViewerProgressBody(body), VoidResultCallback(continuation))
            }
            // Runs only when the post succeeded, so the offline counters and action are kept for a
            // later sync when it failed; the result is still returned to the caller.
            if (syncSuccess) viewModel.updateHistories(filteredHistories)
            return syncSuccess
        }

        /**
         * Each index is looked up in ContentTypeFilter.values(), so an index outside that array
         * throws. ALL appends every content type and nothing is removed, so [ALL, EBOOK] yields
         * eBook twice.
         */
        @JvmStatic
        fun convertContentTypes(contentTypeList: ArrayList<Int>): ArrayList<Common.ContentType> {
            val filters = Common.ContentTypeFilter.values()
            val result = arrayListOf<Common.ContentType>()
            for (type in contentTypeList) {
                when (filters[type]) {
                    Common.ContentTypeFilter.WEBNOVEL -> result.add(Common.ContentType.webNovel)
                    Common.ContentTypeFilter.KLASS -> result.add(Common.ContentType.klass)
                    Common.ContentTypeFilter.ALL -> {
                        val allTypes = Common.ContentType.values()
                        for (allType in allTypes) {
                            result.add(allType)
                        }
                    }
                    Common.ContentTypeFilter.EBOOK -> result.add(Common.ContentType.eBook)
                    Common.ContentTypeFilter.AUDIOBOOK -> result.add(Common.ContentType.audiobook)
                }
            }
            return result
        }
    }

    /** Clears the expired clips and e-book files (the download list loaders call it first). */
    suspend fun clearExpiredFiles(context: Context) = cleanupExpiredData(this, context)

    /** The content types of the download list last requested. */
    var pendingResult: Any? = null

    /** Bytes of the downloaded clips of one content. */
    suspend fun getLocalClipsTotalSize(contentCode: String): Long =
        totalLocalUseCase.getLocalClipListUseCase(contentCode, offLineAvailable = true)
            .filter { !it.clipPath.isNullOrBlank() }
            .sumOf { it.fileSize ?: 0L }

    /**
     * Puts a built download list into the state its content type is shown from; a null type is the
     * whole-library result. [supplier] builds the list when the update runs.
     */
    val contentUpdater: (Common.ContentType?, () -> Any?) -> Unit = { type, supplier ->
        (if (type == null) progressState else if (type == Common.ContentType.klass) playHistoryState else localClipsState).postValue(supplier())
    }

    /**
     * Deletes the downloads marked for deletion in the list shown for [contentType] (klass lists
     * stand in [playHistoryState], the others in [localClipsState]); [fullClip] as in [deleteDownloadedClip].
     */
    fun deleteContentsByType(contentType: Common.ContentType, fullClip: Boolean) {
        // The current value is read on the calling thread. A null or non-list value gives an empty
        // selection, and entries that are not DownloadData are skipped.
        val shown = if (contentType == Common.ContentType.klass) playHistoryState.value else localClipsState.value
        val marked = (shown as? List<*>).orEmpty().filterIsInstance<DownloadData>().filter { it.isDelete }
        // The marked downloads are deleted one after another inside a single coroutine.
        viewModelScope.launch { marked.forEach { deleteDownloadedClip(it.cid, fullClip) } }
    }

    /** Shows [list] for [contentType] again without the entries marked for deletion. */
    fun getDownloadList(list: List<DownloadData>, contentType: Common.ContentType) =
        contentUpdater(contentType) { ArrayList(list.filter { !it.isDelete }) }

    /** Reloads the download list of every content type from the device, as a new list each. */
    fun refreshAll() {
        // Each call launches its own coroutine, so the types reload concurrently and in no set
        // order.
        Common.ContentType.values().forEach { updateContents(it, true) }
    }

    /**
     * The content types of the selected filter chip indices (Common.ContentTypeFilter order):
     * ALL (index 0) widens to every type, the others map to their one type.
     */
    fun expandContentTypeFilters(indices: List<Int>): List<Common.ContentType> {
        // Unlike convertContentTypes, ALL anywhere in the selection returns every type exactly
        // once. Other selections are de-duplicated, and any filter not matched below maps to
        // audiobook.
        val filters = Common.ContentTypeFilter.values()
        if (indices.any { filters[it] == Common.ContentTypeFilter.ALL }) return Common.ContentType.values().toList()
        return indices.map {
            when (filters[it]) {
                Common.ContentTypeFilter.KLASS -> Common.ContentType.klass
                Common.ContentTypeFilter.EBOOK -> Common.ContentType.eBook
                Common.ContentTypeFilter.WEBNOVEL -> Common.ContentType.webNovel
                else -> Common.ContentType.audiobook
            }
        }.distinct()
    }

    /** A downloaded content is listed while it has clips still playable offline. */
    suspend fun isAvailable(content: LocalContent): Boolean =
        totalLocalUseCase.getLocalClipListUseCase(content.contentCode, offLineAvailable = true).isNotEmpty()

    /** The errors posted to [errorState], as a flow for collectors that run only while started. */
    val error get() = errorState.asFlow()

    /** One-off events for the list screen. */
    val uiEvent = kotlinx.coroutines.flow.MutableSharedFlow<Any>()
}
