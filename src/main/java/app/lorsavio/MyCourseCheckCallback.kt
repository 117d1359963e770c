/*
 * Publishes a non-null course-check response to the view model's myCourseCheck. A null result
 * returns early and a failure returns false, so the previous value stays.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIB2BMyCourseCheck
import kr.co.quasanex.youngkangapp.connection.APIClient

class MyCourseCheckCallback(private val viewModel: LorsaVioViewModel2) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as APIB2BMyCourseCheck.Response? ?: return
        viewModel.myCourseCheck.value = res
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
