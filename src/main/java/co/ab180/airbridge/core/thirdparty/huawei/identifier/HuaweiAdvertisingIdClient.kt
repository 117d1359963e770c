/*
 * Fetches the Huawei advertising identifier and limit-ad-tracking flag by binding to a service in
 * the Huawei package through the inherited bindService. The request suspends on a continuation
 * that the bind callback resumes with the result, waiting at most TIMEOUT_MILLIS.
 */
package co.ab180.airbridge.core.thirdparty.huawei.identifier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import co.ab180.airbridge.BuildConfig
import co.ab180.airbridge.core.common.coroutine.resume
import co.ab180.airbridge.core.common.coroutine.suspendCoroutineWithTimeout
import co.ab180.airbridge.core.thirdparty.common.ipc.ServiceClient

internal class HuaweiAdvertisingIdClient(context: Context) : ServiceClient<AdvertisingInfo>(context) {

    companion object {

        private const val HUAWEI_PACKAGE_NAME = "com.huawei.hwid"
        private const val ADVERTISING_SERVICE_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE"

        private const val TIMEOUT_MILLIS = 10_000L

    }

    override suspend fun request(): AdvertisingInfo? {
        return suspendCoroutineWithTimeout(TIMEOUT_MILLIS) { cont ->
            // On restricted mode, don't even try to get the advertising info
            if (BuildConfig.RESTRICTED || !bindService { binder ->
                    val service = AdvertisingIdService(binder)

                    // The raw binder is wrapped in AdvertisingIdService, and both values are read
                    // from it before resuming.
                    cont.resume(AdvertisingInfo(service.id, service.isLimitAdTrackingEnabled))
                }) {
                // Reached in restricted builds, or when bindService reports false because binding
                // could not start, so the caller gets null instead of waiting.
                cont.resume(null)
            }
        }
    }

    /**
     * Setting the package keeps the intent aimed at the Huawei service alone.
     */
    override fun serviceIntent(): Intent = Intent(ADVERTISING_SERVICE_ACTION).apply { setPackage(HUAWEI_PACKAGE_NAME) }

    override fun packageName() = HUAWEI_PACKAGE_NAME

    override fun logTag() = "Huawei/AdvertisingIdClient"

    /**
     * A lookup that throws NameNotFoundException means the package is absent.
     */
    override fun isServiceInstalled() = try {
        context.packageManager.getPackageInfo(HUAWEI_PACKAGE_NAME, PackageManager.GET_META_DATA)
        true
    } catch (exception: PackageManager.NameNotFoundException) {
        false
    }

}
