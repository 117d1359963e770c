package app.search

import androidx.recyclerview.widget.RecyclerView

/** The scroll listener the search list mode of [SearchHotConcatAdapter] puts on its RecyclerView. */
class SearchListScrollListener(val adapter: SearchHotConcatAdapter) : RecyclerView.OnScrollListener()
