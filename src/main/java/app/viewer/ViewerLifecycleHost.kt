package app.viewer

/** A viewer screen told when the pages it shows have finished loading. */
interface ViewerLifecycleHost {
    fun onPageLoadComplete()
}
