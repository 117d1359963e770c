/*
 * Narrows the adapter's pending chapter codes to those with no local file. It then starts the
 * Wi-Fi check for downloading them and logs a click event tagged with buttonLocation.
 */
package app.detail2

import app.dispatch3.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

class CollectDownloadableClipsCoroutine(
    val adapter: ContentDetailAdapter3,
    val buttonLocation: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only clips that have no local file yet are downloaded
        val clips = adapter.chapterList?.filter { cid ->
            val clip = TotalLocalUseCase.getLocalClipUseCase.invoke(cid as String)
            // A clip with no local record, or with a null or empty clipPath, stays in the list.
            clip?.clipPath.isNullOrEmpty()
        }?.map { it }
        // When nothing is left to fetch, neither the download nor the analytics event happens.
        if (!clips.isNullOrEmpty()) {
            CommonLogic.onDownloadWifiCheck(ActionCallback(2, adapter, clips))
            val contentsProperties = TrackingLogic.getContentsProperties(adapter.detailData)
            contentsProperties.put("button_location", buttonLocation)
            TrackingLogic.logAnalyticsLogEvent("Detail_download_click", contentsProperties)
        }
    }
}
