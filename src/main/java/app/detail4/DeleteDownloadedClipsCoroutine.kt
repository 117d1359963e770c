package app.detail4

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import android.content.Context
import app.flow.DeleteFinishAction
import app.flow.Flow2
import app.playback.EpubSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager
import kr.co.quasanex.youngkangapp.offline.OffLineManager

/**
 * 선택된 다운로드 항목의 삭제 작업(이미지 파일 삭제, 이북 파일/정보 삭제,
 * 로컬 메타·클립 삭제 등)을 코루틴으로 일괄 처리.
 */
class DeleteDownloadedClipsCoroutine(
    private val manager: OfflineLibraryViewModel, private val downloads: java.util.ArrayList<kr.co.quasanex.youngkangapp.connection.model.DownloadData>, private val context: android.content.Context
) {

    /**
     * 선택된 다운로드 항목들(downloads)에 대해:
     *  1) 로컬에서 표지 이미지 파일 삭제
     *  2) 다운로드 목록 삭제 처리
     *  3) 재생 시간이 없는 삭제 대상 항목을 콘텐츠 타입별로 정리(이북 파일·정보, 로컬 메타·클립)
     *  4) 삭제 표시된 항목 목록을 Flow로 처리
     *
     * @param scope 코루틴 스코프
     */
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        // Switches to the main dispatcher and straight back with an empty block; the remaining
        // steps run on whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) { }

        // 1) 표지 이미지 파일 삭제
        for (download in downloads) {
            // Items without a cid are skipped, and an empty cid is never passed as a file name.
            val cid = download.cid ?: continue
            if (cid.isNotEmpty())
                OffLineFileManager.deleteImageFile(fileName = cid, extension = "png")
        }

        // 2) 다운로드 목록 삭제 처리
        manager.deleteDeletedDownloads(downloads)

        // 3) 재생 시간이 없는 삭제 대상 항목 추출 → 콘텐츠 타입에 따라 추가 정리 수행
        val pendingItems = arrayListOf<kr.co.quasanex.youngkangapp.connection.model.DownloadData>()
        // Only items marked for deletion that have an empty play_time get the per-type cleanup
        // below.
        for (element in downloads) if (element.play_time.isEmpty() && element.isDelete) pendingItems.add(element)

        // Always false, so the clip lookup below asks for clips with isDownloaded = false.
        val isDownloaded = false
        for (item in pendingItems) {
            // cid가 일치하는 원소를 수집하여 목록에서 제거
            val deleteList = arrayListOf<kr.co.quasanex.youngkangapp.connection.model.DownloadData>()
            for (other in downloads) {
                // Matches by substring, so a content's cid also takes its clip rows (clip codes are
                // the content code plus "_NNN"); a null item cid matches nothing.
                if ((other.cid ?: continue).contains(item.cid ?: break))
                    deleteList.add(other)
            }
            // Mutates the caller's list; step 4 only sees entries left after these removals.
            downloads.removeAll(deleteList)

            // 3-a) 이북이면 이북 파일과 관련 정보 삭제
            if (item.contentType == kr.co.quasanex.youngkangapp.common.Common.ContentType.eBook) {
                // With no stored epub info, deleteBook receives an empty file code.
                val epubInfo = manager.getEpubInfoUseCase.invoke(item.cid ?: "")
                EpubSession.deleteBook(
                    ActivityManager.shared.currentActivity
                        ?: WelaaaApplication.appContext, epubInfo?.fileCode ?: ""
                )

                // Book info and history are removed after the file deletion, using the same cid.
                manager.deleteBookInfoUseCase.invoke(item.cid ?: "")
                manager.deleteBookHistoryUseCase.invoke(item.cid ?: "")
            } else {
                // 3-b) 그 외 콘텐츠는 로컬 메타 삭제 후 해당 cid의 로컬 클립 삭제
                OffLineManager.deleteLocalContentMeta(item.cid ?: "")
                manager.totalLocalUseCase.deleteLocalContentUserUseCase
                    .invoke(item.cid ?: "")

                // Clips are looked up after the content user record has been deleted.
                val clips = manager.totalLocalUseCase.getLocalClipListUseCase.invoke(
                    item.cid ?: "", offLineAvailable = isDownloaded
                )
                for (clip in clips)
                    manager.deleteLocalContent(clip.clipCode, item.contentType)
            }
        }

        // 4) 삭제 표시된 항목들만 모아 Flow로 처리
        val deletedItems = arrayListOf<kr.co.quasanex.youngkangapp.connection.model.DownloadData>()
        // Built after the removals above, so items already cleaned up by cid match are not passed
        // on.
        for (element in downloads) if (element.isDelete) deletedItems.add(element)

        // Runs DeleteItemAction over the items and then DeleteFinishAction, inside the given
        // scope.
        ((Flow2(
                        deletedItems, 1
                    ).onEach(DeleteItemAction(manager, null) as suspend (Any?) -> Unit)).onCompletion(DeleteFinishAction(manager, context, null) as suspend FlowCollector<Nothing>.(Throwable?) -> Unit)).launchIn(scope)
    }
}
