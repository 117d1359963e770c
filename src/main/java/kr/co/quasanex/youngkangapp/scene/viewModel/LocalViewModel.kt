package kr.co.quasanex.youngkangapp.scene.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welaaa.ck.custom.WelaaaDrmManager
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineProgress
import kr.co.quasanex.youngkangapp.connection.request.epub.APIOfflineViewerProgressPost
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerBookmark
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.OfflineViewerProgressData
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubLatestHistoriesUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ProgressManager
import playback.PlaybackController as PlaybackManager
import viewer.EpubHistoryManager
import kr.co.quasanex.youngkangapp.scene.viewModel.settingPlayInfo as settingPlayInfoTask

/**
 * The downloaded contents on this device (the offline screens and the library's download list):
 * the audiobook and class lists with their clips opened under each content, their total size,
 * the count marked for deletion, and the play set-up of a chosen clip or content.
 */
class LocalViewModel(
    val epubHistoryManager: EpubHistoryManager,
    val progressManager: ProgressManager,
    val offlineAdapter: EpubOffLineAdapter,
    val totalLocalUseCase: TotalLocalUseCase,
    val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    val getEpubInfoUseCase: GetEpubInfoUseCase,
    val deleteBookInfoUseCase: DeleteBookInfoUseCase,
    val deleteBookHistoryUseCase: DeleteBookHistoryUseCase,
    val getLocalUserUseCase: GetLocalUserUseCase,
    val getTotalHighlightsUseCase: GetTotalHighlightsUseCase,
    val getTotalBookmarksUseCase: GetTotalBookmarksUseCase,
    private val getEpubLatestHistoriesUseCase: GetEpubLatestHistoriesUseCase? = null,
) : WelaaaBaseViewModel() {

    /** The e-book use cases read repository. */
    constructor(repository: EpubLocalRepository) : this(
        EpubHistoryManager,
        ProgressManager.getInstance(),
        EpubOffLineAdapter,
        TotalLocalUseCase,
        GetEpubInfoListUseCase(repository),
        GetEpubInfoUseCase(repository),
        DeleteBookInfoUseCase(repository),
        DeleteBookHistoryUseCase(repository),
        GetLocalUserUseCase.instance(LocalRepository.instance()),
        GetTotalHighlightsUseCase(repository),
        GetTotalBookmarksUseCase(repository),
        GetEpubLatestHistoriesUseCase(repository),
    )

    /** For the screens' default view model factory: the e-book store on this device. */
    constructor() : this(EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext)))

    val _downloadedAudiobookList = MutableLiveData<List<DownloadData>>()
    val downloadedAudiobookList: LiveData<List<DownloadData>> = _downloadedAudiobookList

    val _downloadedKlassList = MutableLiveData<List<DownloadData>>()
    val downloadedKlassList: LiveData<List<DownloadData>> = _downloadedKlassList

    /** The list of several content types at once (getLocalContentListByContentTypes). */
    val _downloadedContentsList = MutableLiveData<List<DownloadData>>()
    val downloadedContentsList: LiveData<List<DownloadData>> = _downloadedContentsList

    /** Total file size (formatted) and content count of each list. */
    val _totalAudiobookFileInfo = MutableLiveData<Pair<String, String>>()
    val totalAudiobookFileInfo: LiveData<Pair<String, String>> = _totalAudiobookFileInfo

    val _totalKlassFileInfo = MutableLiveData<Pair<String, String>>()
    val totalKlassFileInfo: LiveData<Pair<String, String>> = _totalKlassFileInfo

    /** How many clips are marked for deletion in each list. */
    val _audiobookDeleteCount = MutableLiveData<Int>()
    val audiobookDeleteCount: LiveData<Int> = _audiobookDeleteCount

    val _klassDeleteCount = MutableLiveData<Int>()
    val klassDeleteCount: LiveData<Int> = _klassDeleteCount

    val _contentsDeleteCount = MutableLiveData<Int>()
    val contentsDeleteCount: LiveData<Int> = _contentsDeleteCount

    /** The content types of the last several-types list, reloaded after a deletion. */
    var _contentTypes: List<Common.ContentType> = emptyList()

    @get:JvmName("recentContextValue")
    val recentContext: Context
        get() = getRecentContext()

    /** Publishes the list that list() gives for contentType (null: the several-types list). */
    fun execute(contentType: Common.ContentType?, list: () -> MutableList<DownloadData>) {
        when (contentType) {
            Common.ContentType.audiobook -> _downloadedAudiobookList.postValue(list())
            Common.ContentType.klass -> _downloadedKlassList.postValue(list())
            null -> _downloadedContentsList.postValue(list())
            Common.ContentType.eBook, Common.ContentType.webNovel -> {
            }
        }
    }

    private fun currentList(contentType: Common.ContentType?): List<DownloadData> = when (contentType) {
        Common.ContentType.audiobook -> _downloadedAudiobookList.value
        Common.ContentType.klass -> _downloadedKlassList.value
        else -> _downloadedContentsList.value
    }.orEmpty()

    /**
     * Loads the downloaded contents of contentType that still have clips on the device; in offline
     * mode only clips playable offline count.
     */
    fun getLocalContentListByContentType(contentType: Common.ContentType, isShowLoading: Boolean = false) {
        if (isShowLoading) showOnlineLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val contents = arrayListOf<LocalContent>()
            ContentTypeFilter(totalLocalUseCase.getLocalContentListUseCase(contentType).asFlow(), this@LocalViewModel, Utils.isOffLineMode())
                .catch { printDeleteError2(it) }
                .toList(contents)
            val result = contents.map { toDownloadData(it) }.distinct()
            execute(contentType) { result.toMutableList() }
            if (isShowLoading) withContext(Dispatchers.Main) { APIClient.hideLoading() }
        }
    }

    /** A content row of the list: its total size, the popup that would stop it and its membership. */
    suspend fun toDownloadData(localContent: LocalContent): DownloadData {
        return DownloadData().fromLocalContent(localContent).apply {
            this.file_size = getContentTotalFileSize(localContent.contentCode).toInt()
            this.popupType = totalLocalUseCase.getLocalPlayableUseCase(contentCode = localContent.contentCode, contentType = localContent.contentType).second
            this.membershipType = Common.membershipInfo?.membership_info?.type
            this.playable = getPlayableContent(localContent)
        }
    }

    /** Bytes of the clips of contentCode stored on the device. */
    suspend fun getContentTotalFileSize(contentCode: String): Long {
        return totalLocalUseCase.getLocalClipListUseCase(contentCode, offLineAvailable = false)
            .filter { !it.clipPath.isNullOrBlank() }
            .sumOf { it.fileSize ?: 0L }
    }

    suspend fun getPlayableContent(localContent: LocalContent): Boolean {
        return totalLocalUseCase.getLocalPlayableUseCase(contentCode = localContent.contentCode, contentType = localContent.contentType).first
    }

    /** Opens the clips of the content contentKey under its row. */
    fun expand(contentType: Common.ContentType, contentKey: String, isDeleteFlag: Boolean, isShowLoading: Boolean) {
        if (isShowLoading) showOnlineLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val list = currentList(contentType).toMutableList()
            val index = list.indexOfFirst { it.cid == contentKey && it.play_time.isEmpty() }
            if (index >= 0) {
                list[index].isGroupShow = true
                val clips = totalLocalUseCase.getLocalClipListUseCase(contentKey, offLineAvailable = Utils.isOffLineMode()).map { clip ->
                    DownloadData().apply {
                        cid = clip.clipCode
                        title = clip.title.orEmpty()
                        play_time = clip.clipRunningTime.orEmpty()
                        file_size = (clip.fileSize ?: 0L).toInt()
                        this.contentType = contentType
                        isDelete = isDeleteFlag
                    }
                }
                list.addAll(index + 1, clips)
            }
            execute(contentType) { list }
            if (isShowLoading) withContext(Dispatchers.Main) { APIClient.hideLoading() }
        }
    }

    /** The adapter has taken a content's clips out of list already; list is published as it is. */
    fun collapse(contentType: Common.ContentType, list: List<DownloadData>) {
        execute(contentType) { list.toMutableList() }
    }

    /** Publishes the total size and the content count of the contentType list. */
    fun invalidateTotalText(contentType: Common.ContentType, offLineAvailable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val totalFileSize = Ref.LongRef()
            try {
                val contents = totalLocalUseCase.getLocalContentListUseCase(contentType)
                    .filter { totalLocalUseCase.getLocalClipListUseCase(it.contentCode, offLineAvailable = offLineAvailable).isNotEmpty() }
                contents.forEach { invalidateTotalTextCounter(it, this@LocalViewModel, offLineAvailable, totalFileSize) }
                withContext(Dispatchers.Main) {
                    invalidateTotalTextUpdater(contentType, this@LocalViewModel, totalFileSize, contents.size.toString())
                }
            } catch (e: Exception) {
                invalidateTotalTextErrorHandler(e)
            }
        }
    }

    /** Publishes how many clips of list are marked for deletion. */
    fun invalidateDeleteText(list: List<DownloadData>, contentType: Common.ContentType?, onlyDownloaded: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            invalidateDeleteTextJob(list, this@LocalViewModel, onlyDownloaded, contentType)
        }
    }

    /** Deletes the rows of list marked for deletion, then publishes what is left. */
    fun deleteDownloadList(list: MutableList<DownloadData>, contentType: Common.ContentType, onlyDownloaded: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteDownloadListInScope(list, this@LocalViewModel, onlyDownloaded, contentType)
        }
    }

    suspend fun deleteDownloadListStep8(contentType: Common.ContentType, cid: String) {
        deleteDownloadListItem(this, contentType, cid)
    }

    suspend fun deleteDownloadListStep10(scope: CoroutineScope, deletedCids: MutableList<String>, downloadedList: MutableList<DownloadData>, contentType: Common.ContentType) {
        DeleteDownloadListItems(scope, deletedCids, downloadedList, this, contentType)()
    }

    /**
     * Deletes a downloaded clip: its media (through the DRM manager for HLS downloads), its
     * subtitles for classes and its record. An e-book id deletes the book's file, record and
     * history. The player lets go of a clip it has loaded first.
     */
    suspend fun deleteClipInfo(id: String, contentType: Common.ContentType?) {
        if (contentType == Common.ContentType.eBook) {
            getEpubInfoUseCase(id)?.let { File(EpubFilePathManager.getInternalEpubFilePath(recentContext, it.fileCode)).delete() }
            deleteBookInfoUseCase(id)
            deleteBookHistoryUseCase(id)
            return
        }
        val clip = totalLocalUseCase.getLocalClipUseCase(id) ?: return
        val playback = PlaybackManager.instance
        if (clip.clipPath?.contains("m3u8") == true) {
            if (clip.clipCode == playback.clipCode) welmeLixRemoveDownloadSeek(playback, clip)
            else WelaaaDrmManager.getManager().removeDownload(clip.clipCode)
        } else {
            if (clip.clipCode == playback.clipCode) WelaaaScope.onMainSuspendDelay(0L) { DeleteClipInfoAction(playback)() }
            totalLocalUseCase.deleteDRMLicenseUseCase(listOf(clip))
        }
        if (contentType == Common.ContentType.klass) OffLineManager.deleteLocalSmi(clip.clipCode)
        totalLocalUseCase.deleteLocalClipUseCase(clip.clipCode)
    }

    /** Deletes a content's record and cover images once its clips are gone. */
    suspend fun deleteContentInfo(contentCode: String) {
        if (totalLocalUseCase.getLocalClipListUseCase(contentCode, offLineAvailable = false).isNotEmpty()) return
        totalLocalUseCase.deleteLocalContentUserUseCase(contentCode)
        OffLineManager.deleteLocalContentMeta(contentCode)
    }

    /** Whether the clip's content may be played now, and the popup to show when it may not. */
    suspend fun getPopUpType(clipCode: String): Pair<Boolean, Common.PopupType> {
        val contentCode = clipCode.split("_")[0]
        return totalLocalUseCase.getLocalPlayableUseCase(contentCode = contentCode, contentType = totalLocalUseCase.getLocalContentUseCase(contentCode)?.contentType)
    }

    /**
     * Sets the player up for the content: the clip played last, else its first clip. Returns that
     * clip's code, or null when the content has no clip on the device.
     */
    suspend fun settingContent(contentCode: String, offLineAvailable: Boolean): String? {
        val clipCodes = totalLocalUseCase.getLocalClipListUseCase(contentCode, offLineAvailable = offLineAvailable).map { it.clipCode }
        val recent = totalLocalUseCase.getLocalClipPlayHistoryListUseCase()
            .filter { clipCodes.contains(it.clip_code) }
            .sortedWith(SettingContentComparator<Any>())
            .firstOrNull()
        val clipCode = recent?.clip_code ?: clipCodes.firstOrNull() ?: return null
        settingPlayInfo(clipCode, offLineAvailable)
        return clipCode
    }

    /** Sets the player up for the clip's content, when it may be played. */
    suspend fun settingPlayInfo(clipCode: String, offLineAvailable: Boolean) {
        settingPlayInfoTask(clipCode, offLineAvailable)
    }

    /** The player forgets its content. */
    fun resetPlayer() {
        PlaybackManager.instance.clear()
    }

    /**
     * Sends what was read and played offline to the server: highlights, bookmarks, the clips'
     * play history and the e-books' reading progress. Clip positions are kept, the offline
     * durations cleared once the server took them.
     */
    fun synchronizePlayTime() {
        showOnlineLoading()
        viewModelScope.launch {
            try {
                val highlights = getTotalHighlightsUseCase()
                suspendCancellableCoroutine<Boolean> { continuation ->
                    APIPostViewerHighlight.Request().send(this@LocalViewModel, ViewUserContentsBody(null, null, null, highlights.map { it.toEpubHighlightDto() }), UploadHighlightsResult(continuation))
                }
                val bookmarks = getTotalBookmarksUseCase()
                suspendCancellableCoroutine<Boolean> { continuation ->
                    APIPostViewerBookmark.Request().send(this@LocalViewModel, ViewUserContentsBody(null, null, null, bookmarks.map { it.toEpubBookmarkDto() }), UploadBookmarksResult(continuation))
                }
                val clips = totalLocalUseCase.getLocalClipPlayHistoryListUseCase()
                    .filter { (it.last_play_time ?: 0L) > 0 && (it.cumulative_duration ?: 0L) > 0 }
                val sent = clips.isEmpty() || suspendCancellableCoroutine<Boolean> { continuation ->
                    APIOffLineProgress.Request().send(this@LocalViewModel, APIOffLineProgress.OffLineClipListProgressBody(clips), SendOffLineClipListProgressDataCallback(continuation))
                }
                val histories = getEpubLatestHistoriesUseCase?.invoke().orEmpty()
                    .filter { it.fileCode.isNotEmpty() && (it.offlineCumulative != null || it.offlineTtsCumulative != null) }
                if (histories.isNotEmpty()) {
                    val body = histories.map {
                        OfflineViewerProgressData(it.action ?: "END", "offline", it.pageIndex, (it.offlineCumulative ?: 0L) + (it.offlineTtsCumulative ?: 0L), it.pageTagIndex, it.fileCode, it.progress,
                            Utils.longToDateString(it.updateTimeStamp ?: System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"))
                    }
                    val ebookSent = suspendCancellableCoroutine<Boolean> { continuation ->
                        APIOfflineViewerProgressPost.Request().send(this@LocalViewModel, APIOfflineViewerProgressPost.OfflineViewerProgressBody(body), SendOfflineEBookProgressesCallback(continuation))
                    }
                    if (ebookSent) histories.forEach { epubHistoryManager.insertLatestHistory(it.copy(offlineCumulative = null, offlineTtsCumulative = null, action = null)) }
                }
                if (sent) clips.forEach { updatePlayPosition(it) }
            } catch (e: Exception) {
                printSynchronizePlayTimeError(e)
            }
            APIClient.hideLoading()
        }
    }
}

/** A deleted group's clip: its row leaves the list and the clip is deleted. */
internal suspend fun deleteDownloadListStep3(downloadedList: MutableList<DownloadData>, model: LocalViewModel, contentType: Common.ContentType, clipCode: String) {
    DeleteDownloadListCollector(downloadedList, model, contentType).emit(clipCode)
}

/** A content whose clips were all deleted: its row leaves the list and its record is deleted. */
internal suspend fun deleteDownloadListStep5(downloadedList: MutableList<DownloadData>, model: LocalViewModel, contentCode: String) {
    DeleteContentCollector(downloadedList, model).emit(contentCode)
}
