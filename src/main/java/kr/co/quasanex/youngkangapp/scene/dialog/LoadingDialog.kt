/*
 * Shows one non-cancelable 80×110 dp loading dialog over the current activity through the shared
 * instance, and removes it again in stopLoading.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.R
class LoadingDialog {

    companion object {
        val shared: LoadingDialog = LoadingDialog()
    }

    private var loadingDialog: Dialog? = null

    fun startLoading(context: Context?) {
        if (context == null) {
            return
        }

        val activity = ActivityManager.shared.currentActivity
        if (activity == null || activity.isFinishing) {
            return
        }

        // A dialog that exists but is no longer showing is discarded, so the next block builds a
        // fresh one. A dialog that is still showing is kept, so repeated calls do nothing.
        if (loadingDialog != null && loadingDialog?.isShowing == false) {
            loadingDialog?.cancel();
            loadingDialog = null;
        }

        if (loadingDialog == null) {
            // Built on the current activity rather than on the passed context, which is used only
            // to get the inflater.
            loadingDialog = Dialog(activity, R.style.loading_dialog).also { it.setCancelable(false) }

            val loadingView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_loading, null, false)

            loadingDialog?.addContentView(loadingView,
                ViewGroup.LayoutParams(
                    DPIUtil.shared.dp2px(80f).toInt(),
                    DPIUtil.shared.dp2px(110f).toInt()
                )
            )
            loadingDialog?.show()
        }
    }

    fun stopLoading(context: Context?) {
        if(loadingDialog != null) {
            try {
                // Only a showing dialog is dismissed and dropped. Exceptions from dismiss are
                // caught and ignored, and the context argument is not read.
                if(loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            }
            catch (e: Exception) {
            }
        }
    }
}
