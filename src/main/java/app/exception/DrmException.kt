package app.exception

/**
 * A download failed on its DRM step (licence or key), which callers may retry apart from other
 * download failures.
 */
class DrmException(msg: String = "DRM error") : DownloadException(msg)
