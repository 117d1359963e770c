package app.epub.viewer

/** Touch state of one EPUB page (EpubViewerFragment2 keeps one per page). */
class TouchTracker
