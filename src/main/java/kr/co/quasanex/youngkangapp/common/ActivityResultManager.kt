package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.UUID

/**
 * Starts an activity for a result on behalf of a screen and hands the result to its listener.
 * Added as an observer of the screen's lifecycle, it registers with the activity's result
 * registry when created and unregisters when destroyed.
 */
class ActivityResultManager(private val activity: Context) : DefaultLifecycleObserver {

    /** For a screen that is a fragment: its host activity's registry is used. */
    constructor(fragment: Fragment) : this(fragment.requireContext())

    interface OnActivityResultListener {
        /** The started activity finished with RESULT_OK. */
        fun onResult(intent: Intent?)

        /** The started activity finished with any other result. */
        fun onCancel()
    }

    private var onActivityResultListener: OnActivityResultListener? = null

    private var launcher: ActivityResultLauncher<Intent>? = null

    private val key = "ActivityResultManager#" + UUID.randomUUID()

    fun setOnActivityResultListener(listener: OnActivityResultListener?) {
        onActivityResultListener = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        val registry = (activity as? ComponentActivity)?.activityResultRegistry ?: return
        launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onActivityResultListener?.onResult(result.data)
            } else {
                onActivityResultListener?.onCancel()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
    }

    /** Starts [cls] with an intent that [block] fills in. */
    fun launch(cls: Class<*>, block: Intent.() -> Unit) {
        launcher?.launch(Intent(activity, cls).apply(block))
    }
}
