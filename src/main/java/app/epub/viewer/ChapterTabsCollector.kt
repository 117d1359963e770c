package app.epub.viewer

/** Marks the sort tab of the highlight order: the title for "chapter", the subtitle for "newer". */
class ChapterTabsCollector(private val fragment: NoteListFragment) : suspend (String) -> Unit {
    override suspend fun invoke(order: String) {
        fragment.binding.titleText.isSelected = order == "chapter"
        fragment.binding.subtitleText.isSelected = order == "newer"
    }
}
