package app.epub.viewer

import kotlinx.coroutines.flow.FlowCollector

/** Marks the sort tab of the highlight order: the title for "chapter", the subtitle for "newer". */
class ChapterTabsCollector(private val fragment: NoteListFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.titleText.isSelected = value == "chapter"
        fragment.binding.subtitleText.isSelected = value == "newer"
    }
}
