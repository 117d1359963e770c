/*
 * Marks the chapter or newer tab selected when the given text matches its name; other text
 * deselects both.
 */
package app.epub.viewer

class ChapterTabUpdater(
    val f: NotesFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(shareText: String) {
        with(f.binding!!) {
            chapterTab.isSelected = shareText == "chapter"
            newerTab.isSelected = shareText == "newer"
        }
    }
}
