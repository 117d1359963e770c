package app.dispatch3

import android.view.View
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

/** A bookmark row's click: the tab opens the item, as the row's cover click does. */
class ActivityItemClickAction(private val kind: Int, private val item: ActivityItem, private val owner: MyActivityAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.fragment?.onActivityClick(item)
    }
}
