/*
 * Builds the list of downloaded items for the requested content types and hands it to execute.
 * When eBook is requested and the app is online, EPUB info is converted first. Local contents are
 * then pulled from the use case, filtered through ContentTypesFilter to those with clips, and
 * appended as DownloadData with size, popup type, membership and playability filled in. The
 * requested types are stored before execute runs.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toCollection
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

internal suspend fun LocalViewModel.getLocalContentListByContentTypes(contentTypes: List<Common.ContentType>) {
    val result = arrayListOf<DownloadData>()
    val localContentListResult = arrayListOf<LocalContent>()

    // EPUB entries are added only when online and eBook is requested, and a null info list adds
    // nothing through orEmpty.
    if (contentTypes.contains(Common.ContentType.eBook) && !Utils.isOffLineMode()) {
        result.addAll(getEpubInfoListUseCase()?.map {
            DownloadData().apply {
                this.cid = it.bookId
                this.bestUrl = it.imageUrl
                this.title = it.title
                this.play_time = ""
                this.teacher = Teacher().apply { this.name = it.author }
                this.contentType = Common.ContentType.eBook
                // Bytes are converted to megabytes and rounded up, so 1,572,864 bytes gives 1.5,
                // which becomes 2.
                this.file_size = ceil(BindingUtils.getFileSize(File(EpubFilePathManager.getInternalEpubFilePath(recentContext, it.fileCode))) / 1024.0 / 1024.0).toInt()
                membershipType = Common.membershipInfo?.membership_info?.type
            }
        }?.toMutableList()?.distinct().orEmpty())
    }

    // toCollection suspends until every content has been checked, so localContentListResult is
    // complete before it is mapped.
    ContentTypesFilter(totalLocalUseCase.getLocalContentListMultiUseCase(contentTypes)
        .asFlow(), this)
        .toCollection(localContentListResult)

    // Local entries are appended after any EPUB entries.
    result.addAll(localContentListResult
        .map { localContent ->
            // LocalContent to DownloadData
            DownloadData().fromLocalContent(localContent).apply {
                // 전체파일 사이즈
                this.file_size = getContentTotalFileSize(localContent.contentCode).toInt()

                // 팝업 종류 설정
                this.popupType = totalLocalUseCase.getLocalPlayableUseCase(contentCode = localContent.contentCode, contentType = localContent.contentType).second

                // 멤버십 정보
                this.membershipType = Common.membershipInfo?.membership_info?.type

                this.playable = getPlayableContent(localContent)
            }
        }.toMutableList().distinct())

    this._contentTypes = contentTypes
    // execute receives a new list copied from result.
    execute(null) { result.toMutableList() }
}
