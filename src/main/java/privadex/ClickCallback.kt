package privadex

/** A tap on one of the reading-record cards: runs the screen's handler, nothing is passed. */
typealias ClickCallback = () -> Unit
