package main

import android.content.Context

/** The recommend tab's banner section. */
class RecommendBannerAdapter(val context: Context) : HomeContentRowsAdapter()
