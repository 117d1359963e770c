/*
 * Builds the offline library's download list and hands it to the view model. Expired files are
 * cleared first. When e-books are requested and the app is not in offline mode, each entry from
 * getEpubInfoListUseCase becomes a row sized by its local EPUB file. Every available local content
 * of the requested types then becomes a row with clip size, popup type, playability and download
 * expiry. Finally pendingResult is set and the combined list is published through contentUpdater.
 */
package app.detail4

import android.content.Context
import app.util.AppUtil.isOfflineMode
import app.util.toDateSafe
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toCollection
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import java.io.File
import kotlin.math.ceil

class DownloadListLoader2(
    private val viewModel: OfflineLibraryViewModel,
    private val context: Context,
    private val input: List<Common.ContentType>
) {
    suspend fun load() {
        // 공통 처리
        viewModel.clearExpiredFiles(context)
        val resultList: MutableList<DownloadData> = mutableListOf()
        val localList: MutableList<LocalContent> = mutableListOf()
        if (input.contains(Common.ContentType.eBook)) {
            // E-book rows are built only outside offline mode, and a null list from the use case
            // adds no rows.
            if (!isOfflineMode()) {
                resultList.addAll(viewModel.getEpubInfoListUseCase()?.map { epub ->
                    DownloadData().apply {
                        cid = epub.bookId
                        bestUrl = epub.imageUrl
                        title = epub.title
                        play_time = ""
                        teacher = Teacher().apply {
                            name = epub.author
                        }
                        contentType = Common.ContentType.eBook
                        // In bytes, as the row's size (Utils.formatFileSize) and the clips' rows take it: whole megabytes showed as "0KB".
                        file_size = BindingUtils.getFileSize(
                            File(EpubFilePathManager.getInternalEpubFilePath(ActivityManager.shared.currentActivity ?: WelaaaApplication.context, epub.fileCode))
                        ).toInt()
                        membershipType = Common.membershipInfo?.membership_info?.type
                        downloadExpiredAt = epub.downloadExpiredAt
                    }
                } ?: listOf())
            }
        }
        // Local contents of all requested types are streamed, kept only where isAvailable returns
        // true, and collected into localList.
        viewModel.totalLocalUseCase.getLocalContentListMultiUseCase(input).asFlow()
            .filter { content -> viewModel.isAvailable(content) }
            .toCollection(localList)
        resultList.addAll(localList.map { content ->
            DownloadData().fromLocalContent(content).apply {
                file_size = viewModel.getLocalClipsTotalSize(content.contentCode).toInt()
                // Only the second element of the pair from getLocalPlayableUseCase is kept, as the
                // row's popup type.
                popupType = viewModel.totalLocalUseCase.getLocalPlayableUseCase(
                    contentCode = content.contentCode,
                    contentType = content.contentType
                ).second
                membershipType = Common.membershipInfo?.membership_info?.type
                // A row is playable when the purchase expiry parses and is not in the past, or
                // when the content is free. For example, an expiry one hour ahead gives a positive
                // difference, so the row is playable. An unparseable expiry falls back to 0L,
                // giving a large negative difference and false unless isFree is true. A null
                // purchase or expiry yields null, which is not == true.
                playable = (content.purchase?.expire_at?.let { expiredAt ->
                    expiredAt.isNotEmpty() &&
                        ((expiredAt.toDateSafe("yyyy-MM-dd'T'HH:mm:ssZZZZZ")?.time ?: 0L) - System.currentTimeMillis()) >= 0
                } == true
                    || content.isFree == true)
                downloadExpiredAt = viewModel.totalLocalUseCase.getOldestDownloadExpiredAtUseCase(content.contentCode)
            }
        })
        // pendingResult records the requested types before the list is published. The updater
        // lambda returns the combined list with e-book rows first, followed by the local rows.
        viewModel.pendingResult = input
        viewModel.contentUpdater(null) { resultList }
    }
}
