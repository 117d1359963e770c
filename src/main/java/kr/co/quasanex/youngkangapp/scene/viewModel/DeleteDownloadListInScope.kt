/*
 * Deletes the download items marked for deletion in stages, after launching a delete loader on the
 * main thread. Marked items with no play time expand into local clip codes. Each clip code goes to
 * step 3, then each program-code prefix goes to step 5. Marked items with a play time go cid by
 * cid to step 8, and step 10 runs when that flow completes.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

internal suspend fun CoroutineScope.deleteDownloadListInScope(
    downloadedList: MutableList<DownloadData>,
    model: LocalViewModel,
    onlyDownloaded: Boolean,
    contentType: Common.ContentType
) {
    val deletedCids = mutableListOf<String>()
    launch(Dispatchers.Main) {
        showDeleteLoading()
    }

    val clipCodeList = downloadedList.filter { it.play_time.isEmpty() && it.isDelete }.asFlow()
        //Local db 에서 gid 목록 가져오기
        .map {
            model.totalLocalUseCase.getLocalClipListUseCase.invoke(it.cid ?: "", offLineAvailable = onlyDownloaded).map { entity ->
                entity.clipCode
            }
        }
        .catch { BindingUtils.printErrorMessage(it) }
        .toList()
        .flatten()
    //porgram_code_gid
    val programCodeMap = clipCodeList.groupBy { it.split("_")[0] }
    clipCodeList.asFlow()
        .catch { BindingUtils.printErrorMessage(it) }
        .collect {
            deleteDownloadListStep3(downloadedList, model, contentType, it)
        }
    if (downloadedList.firstOrNull()?.isDelete == true) downloadedList.removeAt(0)
    // Keys are the text before the first underscore, so "P1_7" and "P1_9" give one key "P1" and
    // step 5 runs once for it.
    programCodeMap.keys.toList().asFlow()
        .catch { BindingUtils.printErrorMessage(it) }
        .collect {
            deleteDownloadListStep5(downloadedList, model, it)
        }

    // 재생 시간이 있는 삭제 대상은 cid 단위로 삭제
    downloadedList.filter { it.isDelete && it.play_time.isNotEmpty() }.map { it.cid ?: "" }.let {
        deletedCids.addAll(it)
    }
    deletedCids.asFlow()
        .onEach { cid ->
            model.deleteDownloadListStep8(contentType, cid)
        }
        .catch {
            BindingUtils.printErrorMessage(it)
        }.onCompletion {
            // launchIn returns at once, so this function can return before steps 8 and 10 finish.
            model.deleteDownloadListStep10(this@deleteDownloadListInScope, deletedCids, downloadedList, contentType)
        }.launchIn(this)
}
