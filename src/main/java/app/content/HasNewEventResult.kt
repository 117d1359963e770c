/*
 * Copies the reply's has_new flag into the shared Common.hasNewEvent. A null reply leaves the flag
 * as it was, and failure returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.NewData

class HasNewEventResult : APIClient.Result<Any?>{

    override fun onFailure(code:Int, message:String): Boolean {
        return false
    }

    override fun onSuccess(code:Int,result: Any?) {
        val data = result as NewData?
        data?.let {
            Common.hasNewEvent = it.has_new
        }
    }

}
