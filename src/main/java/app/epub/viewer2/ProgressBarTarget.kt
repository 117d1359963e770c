package app.epub.viewer2

/**
 * What the bottom controller registers with [ProgressManager]: the controller view whose progress
 * bar shows the reading progress. [kind] is the registration kind the controller passes (16).
 */
class ProgressBarTarget(val controller: Any, val kind: Int)
