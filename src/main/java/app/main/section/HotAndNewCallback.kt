/*
 * Handles the reply to a popular-list request by swapping the adapter's list for the returned one.
 */
package app.main.section

import kr.co.quasanex.youngkangapp.common.DiffCallback
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain

internal class HotAndNewCallback(private val adapter: HotAndNewAdapter) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val data = result as APICMSMain.HotAndNewData?

        data?.run {
            // The list is cleared and refilled inside callDiff's block, using a comparison lambda
            // that always returns true. A null result changes nothing.
            adapter.callDiff(DiffCallback(adapter.data.hot, hot) {_, _ -> true }) {
                adapter.data.hot.clear()
                adapter.data.hot.addAll(hot)
            }
        }
    }

    /**
     * A failure returns false and leaves the adapter's list as it was.
     */
    override fun onFailure(errorCode: Int, message: String): Boolean {
        return false
    }
}
