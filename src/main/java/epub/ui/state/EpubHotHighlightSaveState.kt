package epub.ui.state

/** Where the hot-highlight dialog's save stands: isSuccess once the highlight was saved. */
open class EpubHotHighlightSaveState(val isSuccess: Boolean)
