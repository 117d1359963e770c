package main

import android.content.Context

/** The recommend tab's list section; [onMore] asks for more of the list. */
class RecommendListAdapter(val context: Context, val onMore: () -> Unit) : HomeContentRowsAdapter()
