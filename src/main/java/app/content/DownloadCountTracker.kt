/*
 * Counts downloaded items from the local clip list, the epub list and the per-type local content
 * lists, then sends them as one analytics event. Content counts are whole titles per type. Chapter
 * counts come from the clips.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

/** 다운로드 완료 카운트 TrackingLogic */
internal suspend fun OfflineViewModel.trackDownloadCount() {
    val clipList = totalLocalUseCase.getLocalClipAllList()
    val epubList = epubInfoListUseCase() ?: listOf()
    // No event is sent only when both lists are empty. If only the epubs or only the clips exist,
    // the event is still logged with the rest as zero.
    if (clipList.isEmpty() && epubList.isEmpty()) return

    val audiobookCount = totalLocalUseCase.getLocalContentListUseCase(Common.ContentType.audiobook).size
    val klassCount = totalLocalUseCase.getLocalContentListUseCase(Common.ContentType.klass).size
    val ebookCount = epubList.size

    // Each clip is sorted by the first letter of its contentCode: "b" counts as an audiobook
    // chapter and "v" as a class chapter. Clips with any other prefix fall in neither count.
    val audiobookChapterCount = clipList.count { it.contentCode.startsWith("b") }
    val klassChapterCount = clipList.count { it.contentCode.startsWith("v") }

    TrackingLogic.logAnalyticsLogEvent(
        "Download_count_complete",
        mapOf(
            "audiobook_count" to audiobookCount,
            "class_count" to klassCount,
            "ebook_count" to ebookCount,
            "audiobook_chapter_count" to audiobookChapterCount,
            "class_chapter_count" to klassChapterCount,
        )
    )
}
