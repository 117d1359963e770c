package app.popular

/**
 * The host of a viewer's table of contents: the rows report the chapter picked, the header its
 * content-detail icon.
 */
interface ChapterListCallback {
    /** [href] locates the chapter in the book; the two indices say which row was picked. */
    fun onChapterClick(href: String, chapterIndex: Int, sectionIndex: Int)

    fun onContentDetailClick()
}
