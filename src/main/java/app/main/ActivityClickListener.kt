package app.main

import android.view.View
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

/**
 * A tap on a row of the activity list opens the row's content through the list's host callback;
 * [kind] names the row that was tapped (1 a recently played cover, 0 a cover of another list, 2 a
 * card). A row without content opens nothing.
 */
class ActivityClickListener(
    private val adapter: ActivityAdapter,
    private val item: ActivityItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.content?.let { adapter.host?.invoke(it) }
    }
}
