package kids

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common
import main.HomeContentRowsAdapter

/** The header section of one kids age group (child or children) in a home tab. */
class KidsHeaderAdapter(val context: Context) : HomeContentRowsAdapter() {
    @JvmField var kidsType: Common.KidsType? = null

    fun setKidsType(type: Common.KidsType) {
        kidsType = type
    }
}
