/*
 * Builds the offline-library list for one content type and passes it to contentUpdater. Expired
 * data is cleaned up first, then stored local contents are loaded and kept only if isAvailable
 * accepts them. Each kept item becomes a DownloadData that carries the chosen membership type, its
 * playable state, its clip size and its expiry. When online and the type is eBook, entries from
 * getEpubInfoListUseCase are added after the local ones. In offline mode the shared
 * Common.membershipInfo is also replaced, using values from the local user.
 */
package app.detail4

import android.content.Context
import app.util.AppUtil
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toCollection
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

suspend fun OfflineLibraryViewModel.downloadSync(context: Context, contnettype : Common.ContentType, forceFlag : Boolean) {
    val localContents: MutableList<LocalContent> = mutableListOf()
    // Cleanup runs before the local list is queried, so the query sees the state left after
    // cleanup.
    OfflineLibraryViewModel.cleanupExpiredData(this, context)
    totalLocalUseCase.getLocalContentListUseCase(contnettype)
        .asFlow()
        .filter { isAvailable(it) }
        .toCollection(localContents)
    // With forceFlag the type comes from the stored local user, otherwise from the in-memory
    // membership info; either source can yield null.
    var currentMembershipType: String? = ""
    if (!forceFlag) {
        currentMembershipType = Common.membershipInfo?.membership_info?.type
    } else {
        currentMembershipType = getLocalUserUseCase()?.membership_type
    }

    // Offline, the shared membership info is rebuilt with only a type and a suspension flag; a
    // null type becomes "", and a missing local user counts as suspended.
    when(true) {
        AppUtil.isOfflineMode() -> {
            Common.membershipInfo = APIMembershipCurrent.MembershipData().apply {
                membership_info = MembershipDetailData().apply {
                    type = currentMembershipType?:""
                }
                is_suspended = getLocalUserUseCase()?.is_suspend?:(true)
            }
        }
        else -> {}
    }

    val arrDown: MutableList<DownloadData> = mutableListOf()
    // The loop walks the filtered list backwards, so arrDown holds the items in the reverse of the
    // use case's order.
    for(vMember in localContents.asReversed()) {
        DownloadData().apply {
            cid = vMember.contentCode
            bestUrl = vMember.contentImagePath?:""
            title = vMember.title?:""
            play_time = ""
            teacher = Teacher().apply {
                name = vMember.author?:""
            }
            // The returned pair gives the playable flag (first) and the popup type (second);
            // playable is set only offline, while popupType is always set.
            totalLocalUseCase.getLocalPlayableUseCase(contentCode = vMember.contentCode, contentType = contnettype.dbParamName).apply {
                if (AppUtil.isOfflineMode()) {
                    playable = first
                }
                popupType = second
            }
            this.contentType = contnettype
            // The summed clip size for the content code is narrowed to Int with toInt.
            file_size = OfflineLibraryViewModel.calculateTotalClipSize(this@downloadSync, vMember.contentCode).toInt()
            membershipType = currentMembershipType
            downloadExpiredAt = totalLocalUseCase.getOldestDownloadExpiredAtUseCase(vMember.contentCode)
        }.run { arrDown.add(this) }
    }
    val arrInOut : MutableList<DownloadData> = mutableListOf()
    // Server epub entries get no playable flag, popup type or file size, and they come after every
    // local entry.
    if ((!AppUtil.isOfflineMode()) && (contnettype == Common.ContentType.eBook)) {
        getEpubInfoListUseCase().orEmpty().run {
            for(vEpub in this) {
                DownloadData().apply {
                    cid = vEpub.bookId
                    bestUrl = vEpub.imageUrl
                    title = vEpub.title
                    play_time = ""
                    teacher = Teacher().apply {
                        name = vEpub.author
                    }
                    this.contentType = Common.ContentType.eBook
                    membershipType = currentMembershipType
                    downloadExpiredAt = vEpub.downloadExpiredAt
                }.run { arrInOut.add(this) }
            }
            for(vEpub in arrInOut)
                arrDown.add(vEpub)
        }
    }
    // The updater receives a lambda that returns the list built above.
    contentUpdater(contnettype) { arrDown }
}
