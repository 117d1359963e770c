package app.dispatch

import android.content.DialogInterface
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** When the dialog in front of the splash is dismissed, the step that waited for it runs (once). */
class DataBindingTrigger(private val activity: SplashActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val action = activity.pendingAction ?: return
        activity.pendingAction = null
        action()
    }
}
