package app.playhistory

import kotlin.Function0
import kotlin.jvm.internal.Lambda
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

/**
 * Returns an object from the activity on each call.
 */
class ActivityViewModelProvider(val activity: MainActivity, val instanceId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // instanceId selects which of the activity's view model sources is returned
        val viewModelStoreOwner: Any? = when (this.instanceId) {
            // Zero gives the view model store; any other id gives the default creation extras.
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
        return viewModelStoreOwner
    }
}
