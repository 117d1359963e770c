/*
 * Sends one resource download request and passes each value the returned flow emits to a
 * DownloadStateCollector. The collector receives the scope, file info, file manager, progress
 * counter, size limit and the shared token holder.
 */
package kr.co.quasanex.youngkangapp.download.manager

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaResourceDownload
import kr.co.quasanex.youngkangapp.download.WelaaaFileInfo

internal suspend fun ResourceDownloadCoroutine(
    scope: CoroutineScope,
    serverUrl: String,
    resourcePath: String,
    token: Ref.ObjectRef<String>,
    fileInfo: WelaaaFileInfo,
    fileManager: DynamicFileManager,
    progress: Ref.IntRef,
    sizeLimit: Int
) {

    // token.element is read once here, so later changes to the shared Ref do not affect this
    // request. collect suspends until the flow finishes or throws.
    APIWelaaaResourceDownload.Request()
        .send(serverUrl, resourcePath, token.element)
        .collect(
            DownloadStateCollector(
                scope,
                fileInfo,
                fileManager,
                progress,
                sizeLimit,
                token,
            )
        )


}
