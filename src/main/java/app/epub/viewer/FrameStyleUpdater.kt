package app.epub.viewer

/** Redraws the share preview so a newly selected frame style (vertical alignment) shows. */
internal fun ViewerFragment.FrameStyleUpdater() = withBinding(ViewBinder(this, 3))
