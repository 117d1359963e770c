package app.webview

/**
 * Marker for a page fragment that listens to its reader web view; the web view's calls themselves
 * go through epub.ui.EpubViewerListener.
 */
interface EpubWebViewListener
