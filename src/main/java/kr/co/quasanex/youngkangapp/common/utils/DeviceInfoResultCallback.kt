/*
 * A non-null device-info body replaces Common.deviceInfo, and the optional closure runs on every
 * success, even an empty one. Failures store nothing and skip the closure.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformDevice

class DeviceInfoResultCallback(
    private val closure: (() -> Unit)?
) : APIClient.Result<APIPlatformDevice.DeviceData> {

    override fun onSuccess(code: Int, response: APIPlatformDevice.DeviceData?) {
        response?.let { response ->
            Common.deviceInfo = response
        }

        closure?.invoke()
    }

    override fun onFailure(code: Int, message: String) = false
}
