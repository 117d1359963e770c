package kids

import android.content.Context
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import main.HomeContentRowsAdapter

/** The contents of one kids age group (child or children) in a home tab. */
class KidsContentAdapter(val context: Context, val navigator: BaseFragment) : HomeContentRowsAdapter() {
    @JvmField var kidsType: Common.KidsType? = null

    fun setKidsType(type: Common.KidsType) {
        kidsType = type
    }
}
