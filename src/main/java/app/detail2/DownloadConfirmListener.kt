/*
 * Dialog callback whose OK click opens MyLibraryFragment at the DOWNLOAD entry point on the
 * hosting activity; cancel and the text-input OK do nothing.
 */
package app.detail2

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.dialog.DialogCallback
import app.myactivity.MyLibraryFragment

class DownloadConfirmListener(val context: Context?) : DialogCallback {
    override fun okClick() {
        // context must be a WelaaaBaseActivity, and the cast fails otherwise, null included.
        val activity = context as WelaaaBaseActivity
        val fragment = MyLibraryFragment(Common.LorsaVioEntryPointType.DOWNLOAD, null)
        fragment.extraValue = null
        activity.pushFragment(fragment)
    }

    override fun cancelClick() {
    }

    override fun okClick(input: String) {
    }

}
