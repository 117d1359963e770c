/*
 * Extends ContentData for items stored on the device. fromLocalContent copies a LocalContent's
 * code, image path, title, author and type into the inherited fields. It returns the same
 * instance, so the call can be chained after construction.
 */
package kr.co.quasanex.youngkangapp.connection.model

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

/**
 * 다운로드(로컬) 콘텐츠에 사용하는 데이터
 */
class DownloadData : ContentData() {
    var isDelete = false
    var isGroupShow = false
    var membershipType: String? = null
    var downloadExpiredAt: Long = 0

    /**
     * Mutates this object rather than creating a new one.
     */
    fun fromLocalContent(info: LocalContent): DownloadData {
        cid = info.contentCode
        bestUrl = info.contentImagePath.orEmpty()
        title = info.title.orEmpty()
        // Cleared to empty instead of keeping the "00:00:00" default.
        play_time = ""
        teacher = Teacher().apply {
            name = info.author.orEmpty()
        }
        // Each type's dbParamName is compared with the stored string, and an unknown value gives
        // null.
        contentType = when (info.contentType) {
            Common.ContentType.eBook.dbParamName -> Common.ContentType.eBook
            Common.ContentType.audiobook.dbParamName -> Common.ContentType.audiobook
            Common.ContentType.webNovel.dbParamName -> Common.ContentType.webNovel
            Common.ContentType.klass.dbParamName -> Common.ContentType.klass
            else -> null
        }

        return this
    }
}
