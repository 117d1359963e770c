package app.epub.viewer2

/** Scripts the viewer runs on its pages' web views. */
object ViewerConstant {
    /** Stops every audio element of the page and lets go of its source. */
    const val DESTROY_AUDIO =
        "javascript:document.querySelectorAll('audio').forEach(function(a){a.pause();a.removeAttribute('src');a.load();})"
}
