package main

import android.content.Context

/** A plain section of content rows in a home tab. */
class BasicSectionAdapter(val context: Context) : HomeContentRowsAdapter()
