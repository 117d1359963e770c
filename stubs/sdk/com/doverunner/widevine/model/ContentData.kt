// Stand-in for the DoveRunner Widevine SDK's content models (a vendor SDK no registry serves): what a clip is, where it is, and its DRM token.
package com.doverunner.widevine.model

/** A clip to stream from url or to play from localPath (a downloaded manifest). */
class ContentData(
    val contentId: String?,
    val url: String?,
    val localPath: String?,
    val drmConfig: DrmConfig?,
)

/** The streaming token, or for a downloaded clip the token kept with it. */
class DrmConfig(val token: String?, val offlineToken: String?)

/** The licence held for a clip: licenseDuration seconds left, 0 when there is none. */
class DrmInformation(val licenseDuration: Long)

/** Receives download events of DrWvSDK instances. */
interface DrWvEventListener {
    /** The clip's download has finished. */
    fun onCompleted(contentData: ContentData) {}

    /** The clip's download has failed or was stopped. */
    fun onFailed(contentData: ContentData, e: Exception?) {}
}

/** Where a clip's download stands. */
enum class DownloadState {
    NOT,
    COMPLETED,
    REMOVING,
}
