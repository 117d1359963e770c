/*
 * Runs once per download. It first removes from the shared list every entry whose cid contains
 * this download's cid. It then adds this download's local clip count to the shared counter, plus
 * one more for an eBook.
 */
package app.detail4

import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class DownloadClipCountFunction(
    private val downloadList: Ref.ObjectRef<List<DownloadData>>,
    private val viewModel: OfflineLibraryViewModel,
    private val clipCount: Ref.IntRef
) {
    suspend operator fun invoke(download: DownloadData) {
        // entries matched against this download are dropped before the final count
        downloadList.element = downloadList.element
            .filter { item ->
                val cid = item.cid
                // Entries with a null cid are always kept. Matching is a case-sensitive substring
                // test, so cid "ab" also removes an entry whose cid is "abc".
                cid == null || !cid.contains(download.cid ?: "", ignoreCase = false)
            }

        clipCount.element += viewModel.totalLocalUseCase.getLocalClipListUseCase
            .invoke(download.cid ?: "", offLineAvailable = false)
            .size
        // An eBook counts one extra on top of its clips; e.g. an eBook with 3 local clips adds 4.
        if (download.contentType == ContentType.eBook) {
            clipCount.element++
        }
    }
}
