// Stand-in for the bubble picker library's item (a third-party view no registry serves): what one bubble shows.
package bubblemodel

import android.graphics.Color
import android.graphics.Typeface

class BubbleItem {
    var title: String? = null
    var titleColor: Int = Color.WHITE
    var color: Int? = null
    var count: Int? = null
    var id: String? = null
    var titleTypeface: Typeface = Typeface.DEFAULT
    var countTypeface: Typeface = Typeface.DEFAULT
}
