package main

/** The recommend tab's header section; [onHeaderClick] is its header's action. */
class RecommendHeaderAdapter(val onHeaderClick: () -> Unit) : HomeContentRowsAdapter()
