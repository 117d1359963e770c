package app.search.sheet

import app.popular.MoreRequestListener

/** The EPUB content-search sheet as its result list sees it: told of taps and page requests, and closed. */
interface SearchSheetActions : MoreRequestListener {
    fun closeSheet()
}
