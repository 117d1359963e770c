/*
 * Builds display rows for the locally stored clips of one content code and hands them, with an
 * insert position, to the view model. load reads the clips and maps each into a DownloadData with
 * its title, code, running time and expiry. It then picks the live data for the content type and
 * finds where in that live data's current list the new rows belong.
 */
package app.detail4

import androidx.lifecycle.LiveData
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import review.ZzimToggler

class DownloadListLoader(
    private val viewModel: OfflineLibraryViewModel,
    private val contentCode: String,
    private val showAll: Boolean,
    private val contentType: Common.ContentType?,
    private val deletable: Boolean
) {

    suspend fun load() {
        val localClips = viewModel.totalLocalUseCase.getLocalClipListUseCase(contentCode, true, showAll)

        val list: MutableList<DownloadData?> = ArrayList(localClips.size)
        for (clip in localClips) {
            list.add(DownloadData().apply {
                title = clip.title ?: ""
                cid = clip.clipCode
                isDelete = deletable
                // A missing running time shows as 0; the value is passed as an Int to
                // AppUtil.formatMillisHms.
                play_time = AppUtil.formatMillisHms(clip.clipRunningTime?.toInt() ?: 0)
                downloadExpiredAt = clip.downloadExpiredAt
            })
        }
        val newList = list.toMutableList()

        // Audiobook, web novel and e-book share localClipsState; klass goes to playHistoryState and a null
        // type goes to progressState.
        val receiver: LiveData<List<DownloadData?>?> = when (contentType) {
            Common.ContentType.audiobook -> viewModel.localClipsState
            Common.ContentType.webNovel -> viewModel.localClipsState
            Common.ContentType.klass -> viewModel.playHistoryState
            Common.ContentType.eBook -> viewModel.localClipsState
            null -> viewModel.progressState
        } as LiveData<List<DownloadData?>?>

        val currentData = receiver.value
        var targetIndex = 0

        // Position right after the clip with this content code, or 0 when it is not in the list
        if (currentData != null) {
            var found = false
            for (i in currentData.indices) {
                // Only the first match counts: if the clip with this code sits at index 2, the new
                // rows go at index 3.
                if (currentData[i]!!.cid == contentCode) {
                    targetIndex = i + 1
                    found = true
                    break
                }
            }
            if (!found) targetIndex = 0
        } else {
            targetIndex = 0
        }

        // contentUpdater receives the chosen live data, the position, the new rows and the
        // constant 1, wrapped together in a ZzimToggler.
        viewModel.contentUpdater(
            contentType,
            ZzimToggler(
                receiver,
                targetIndex,
                newList,
                1
            )
        )
    }
}
