package kr.co.quasanex.youngkangapp.download.manager

/**
 * Publishes Prepare, runs the queued tasks, rewrites to the encrypted file (not after a failed
 * download), then publishes Completed. If a step throws, Completed is never set.
 */
internal suspend fun DownloadPreparationCoroutine(fileManager: DynamicFileManager, downloadId: Int) {
    fileManager._downloadState.tryEmit(DynamicFileManager.DynamicFileState.Prepare(downloadId))


    fileManager.downloadTaskManager.runTask()

    fileManager.overwriteToEncFile()

    fileManager._downloadState.tryEmit(DynamicFileManager.DynamicFileState.Completed)
}
