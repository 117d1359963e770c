// Stand-in for Samsung IAP's store checks (a vendor SDK no registry serves), under the name the app gives them: the stand-in store counts as installed and current; a request may start while none is running.
package app.launcher

import android.content.Context
import iap.purchase.ProcessHolder

object AppLauncher {
    /** Throws when a request is still being processed. */
    @JvmStatic
    @Throws(AppException::class)
    fun prepare() {
        if (ProcessHolder.currentProcess != null && ProcessHolder.processQueue.size > 1) {
            throw AppException("A request is being processed.")
        }
    }

    /** Whether a queued request waits for the store connection. */
    @JvmStatic
    fun hasPendingRequest(context: Context): Boolean = ProcessHolder.processQueue.isNotEmpty()

    /** Whether the store is recent enough for the subscription calls. */
    @JvmStatic
    fun isStoreUpdated(context: Context): Boolean = true
}
