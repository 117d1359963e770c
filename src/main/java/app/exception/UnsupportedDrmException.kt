package app.exception

/**
 * The content is not protected by a DRM scheme this player handles (clear or key-less content).
 */
class UnsupportedDrmException(msg: String) : AppException(msg)
