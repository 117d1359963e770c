package main

import android.content.Context

/** A section of content rows with an action of its own (run by [onAction]). */
class ActionSectionAdapter(val context: Context, val onAction: () -> Unit) : HomeContentRowsAdapter()
