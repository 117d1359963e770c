/*
 * On click, shows a dialog asking to confirm deleting one recently played item. ProfileCallback
 * receives the fragment, adapter, item and position to act on the answer. The activity must be a
 * WelaaaBaseActivity, or the cast throws.
 */
package app.zzim

import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class RecentDeleteClickListener(private val fragment: LibraryFragment, private val adapter: RecentPlayAdapter, private val data: RecentData, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        CommonDialog(fragment.requireActivity() as WelaaaBaseActivity).apply {
            showDetailedDialog(
                Common.Mode.LightMode,
                fragment.getString(R.string.dialog_download_stop_title),
                fragment.getString(R.string.dialog_recent_delete_description),
                onDialogCallback = ProfileCallback(fragment, adapter, data, position)
            )

            show(true)
        }
    }
}
