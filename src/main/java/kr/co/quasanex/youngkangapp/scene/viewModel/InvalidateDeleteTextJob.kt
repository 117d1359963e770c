/*
 * Counts the items marked for deletion and publishes the total to the view model's delete count
 * for the given content type. Group entries (empty play_time and marked) are counted through the
 * clip list stored for their cid. The group's own entry and its "<cid>_" clips are dropped from
 * the separate list so nothing is counted twice. The count is set on the main thread.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal suspend fun invalidateDeleteTextJob(
    downloadedList: List<DownloadData>,
    model: LocalViewModel,
    onlyDownloaded: Boolean,
    contentType: ContentType?
) {

    var groupDeleteCount = 0
    var finalSeparateDeleteList = downloadedList

    val largeGroupDownloadedList = downloadedList.filter { it.play_time == "" && it.isDelete }
    // If a clip lookup throws, catch logs it and the remaining groups are skipped. Counts gathered
    // up to then still go into the total.
    largeGroupDownloadedList.asFlow().onEach { data ->
        val tempCid = data.cid ?: ""
        // Drops the group's own entry and its clips ("<cid>_..."), so its members are not counted
        // twice.
        finalSeparateDeleteList = finalSeparateDeleteList.filterNot { it.cid == tempCid || it.cid?.startsWith("${tempCid}_") == true }
        val list = model.totalLocalUseCase.getLocalClipListUseCase(contentCode = tempCid, offLineAvailable = onlyDownloaded)
        groupDeleteCount += list.size
        // An eBook group also counts its own entry, so a group whose lookup returns 3 clips adds
        // 4.
        if (data.contentType == ContentType.eBook) groupDeleteCount++
    }.catch {
        BindingUtils.printErrorMessage(it)
    }.collect()


    // Example: marked group A whose lookup returns 3 clips, plus a separate marked entry B with
    // play_time "10", gives a total of 4.
    val deleteCount = finalSeparateDeleteList.count { it.play_time.isNotEmpty() && it.isDelete }

    withContext(Dispatchers.Main) {
        val total = deleteCount + groupDeleteCount
        when (contentType) {
            ContentType.audiobook -> {
                model._audiobookDeleteCount.value = total
            }

            ContentType.klass -> {
                model._klassDeleteCount.value = total
            }

            // These types leave every count unchanged, while null updates the overall contents
            // count.
            ContentType.webNovel,
            ContentType.eBook -> {
            }

            null -> {
                model._contentsDeleteCount.value = total
            }
        }
    }
}
