/*
 * Fills the survey screen's list from the survey response and stores the adapter on the host as
 * survey, so the host can read it later.
 */
package app.membership2

import app.home.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurvey

class CancellationSurveyResult(val host: CancellationSurveyFragment) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APICancellationSurvey.Response?
        if (res != null) {
            // sel is changed in place: no is appended as its last item. For example, three sel
            // entries give four rows, with no last.
            val rawSurveyList = res.sel.apply { add(res.no) }
            val ctx = host.context
            val manager = LinearLayoutManager(ctx)
            host.binding.recyclerView.layoutManager = manager
            val surveyAdapter = MultiTypeAdapter(host, rawSurveyList)
            host.survey = surveyAdapter

            host.binding.recyclerView.adapter = surveyAdapter
        }
    }

}
