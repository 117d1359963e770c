package app.search.sheet

/** What the epub search sheet offers its result list: closing the sheet. */
interface SearchSheetActions {
    fun closeSheet()
}
