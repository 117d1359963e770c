/*
 * Rebuilds the offline downloads list from the locally stored e-book records and publishes it to
 * the view model's list and count flows. In offline mode it first puts a membership record built
 * from the local user into Common.membershipInfo, before any per-book access check runs. Each
 * record becomes a DownloadData with its file size read from internal storage and a playable flag
 * from the repository. A null record list publishes an empty list and a count of 0.
 */
package app.offline.download

import app.util.AppUtil
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager

internal suspend fun OfflineDownloadViewModel.syncEpubDownloads() {
    // 오프라인 모드에서는 로컬 사용자 정보로 멤버십 정보를 설정
    if (AppUtil.isOfflineMode()) {
        val user = getLocalUserUseCase()
        val membershipInfo = APIMembershipCurrent.MembershipData().apply {
            // A missing local user counts as suspended, because the fallback is true.
            this.is_suspended = getLocalUserUseCase()?.is_suspend ?: true
            this.membership_info = MembershipDetailData().apply {
                this.type = user?.membership_type ?: ""
            }
        }
        // This is shared global state and is written only in offline mode; online, whatever value
        // is already there is kept.
        Common.membershipInfo = membershipInfo
    }

    val epubInfoList = getEpubInfoListUseCase()

    (epubInfoList ?: emptyList())
        .map { epubInfo ->
            DownloadData().apply {
                cid = epubInfo.bookId
                bestUrl = epubInfo.imagePath
                title = epubInfo.title
                // E-books carry no play time, so this stays an empty string.
                play_time = ""
                teacher = Teacher().apply {
                    name = epubInfo.author
                }
                contentType = Common.ContentType.eBook
                // The path comes from fileCode, not bookId.
                val filePath = EpubFilePathManager.getInternalEpubFilePath(
                    context = WelaaaApplication.appContext,
                    fileName = epubInfo.fileCode
                )
                val file = File(filePath)
                // In bytes, as the row's size (Utils.formatFileSize) and the clips' rows take it: whole megabytes showed as "0KB".
                file_size = BindingUtils.getFileSize(file).toInt()
                // 멤버십 구분값
                membershipType = getLocalUserUseCase()?.membership_type

                // Only the first element of the returned pair is used.
                playable = repository.checkPlaybackAccess(epubInfo.bookId).first
                downloadExpiredAt = epubInfo.downloadExpiredAt
            }
        }.also { result ->
            _downloadsState.update { result }
            // The count is set after the list, so a collector can briefly see the new list with
            // the old count.
            _countState.update { result.size }
        }
}
