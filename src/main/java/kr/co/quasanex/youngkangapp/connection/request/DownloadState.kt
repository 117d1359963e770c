/*
 * Download status: in progress with a progress value, finished, or failed with an optional error.
 */
package kr.co.quasanex.youngkangapp.connection.request

sealed class DownloadState {
    data class Downloading(val progress: Float) : DownloadState()
    object Finished : DownloadState()
    data class Failed(val error: Throwable? = null) : DownloadState()
}
