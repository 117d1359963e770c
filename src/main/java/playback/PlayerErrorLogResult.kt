package playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics

/**
 * Callback used by player-error reports; both outcomes are ignored.
 */
class PlayerErrorLogResult : APIClient.Result<Any?> {
    override fun onSuccess(apiCallCode: Int, response: Any?) {
        val res: APILogAnalytics.LogResponse? = (response as APILogAnalytics.LogResponse?)
    }

    /**
     * Returning true marks the failure as handled.
     */
    override fun onFailure(status: Int, message: String): Boolean {
        // NOP
        return true
    }
}
