/*
 * Submits an unsubscription survey answer. Assigning contentList joins the chosen items into
 * content and sets url. send then wraps content in a Survey whose device is "android" and POSTs it
 * as the request body.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APICancellationSurveyAdd {

    class Survey {
        var device: String = "android"
        var content: String = ""
    }

    class Request : APIBase.Request() {
        /**
         * Stays empty until contentList is assigned through its setter, so contentList must be set
         * before send.
         */
        var url: String = ""
        /**
         * Overwritten whenever contentList is assigned. Set it directly after that to send other
         * text instead.
         */
        var content: String = ""
        /**
         * Only a new assignment runs the setter. Calling add on the current list changes neither
         * content nor url.
         */
        var contentList: MutableList<String> = ArrayList()
            set(value) {
                field = value
                setContent()
                setUrl()
            }

        fun send(sender: Requestable, callback: APIClient.Result<Survey>) {
            val survey = Survey()
            survey.content = content
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url = url, content = survey),
                callback
            )
        }

        // Builds content from the selected items, separated by commas
        private fun setContent() {
            // content is cleared first, so assigning contentList again replaces the earlier
            // text. For example, ["a","b"] turns content into "a,b".
            content = ""
            contentList.forEachIndexed { index, s ->
                val comma = if (index == 0) "" else ","
                content += "$comma$s"
            }
        }

        private fun setUrl() {
            url = URL
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body content: Survey): Call<Survey>
        }

        companion object {
            private const val URL = "api/v1.0/membership/unsubscription_survey"
        }
    }
}
