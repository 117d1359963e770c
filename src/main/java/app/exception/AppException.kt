package app.exception

/**
 * Base of the DRM and download errors: carries only a message, no cause.
 */
open class AppException(msg: String) : Exception(msg)
