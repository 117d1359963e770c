package app.exception

/**
 * A content download failed; the message says at which step.
 */
open class DownloadException(msg: String = "Download failed") : AppException(msg)
