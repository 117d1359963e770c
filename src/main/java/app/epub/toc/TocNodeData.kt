package app.epub.toc

import epub.ui.state.CheckTextUiState

/** One table-of-contents entry of the reader, with its nested entries. */
data class TocNodeData(
    val title: CheckTextUiState,
    val href: String,
    val children: List<TocNodeData>,
)
