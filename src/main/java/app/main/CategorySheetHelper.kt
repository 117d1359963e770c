package app.main

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** A smooth scroller for the category sheet's list that snaps the target to the given side. */
class CategorySheetHelper(context: Context?, private val snapPreference: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = snapPreference
}
