/*
 * Receives integrated user info, passes it with the isBraze flag to TrackingLogic for analytics,
 * then runs the optional callback; a failure is only logged and returns false.
 */
package kr.co.quasanex.youngkangapp.common.utils

import logging.AppLogger

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo

internal class IntegratedTrackingUserInfoResult(
        private val isBraze: Boolean,
        private val callback: (() -> Unit)?
    ) : APIClient.Result<APIUserIntegratedInfo.IntegratedData> {
        override fun onFailure(code: Int, message: String): Boolean {
            AppLogger.log("failure")

            return false
        }

        /**
         * A null response skips both the analytics call and the callback.
         */
        override fun onSuccess(code: Int, response: APIUserIntegratedInfo.IntegratedData?) {
            response?.let {
                TrackingLogic.logAnalyticsSetIntegratedUserInfo(it, isBraze)

                callback?.invoke()
            }
        }
    }
