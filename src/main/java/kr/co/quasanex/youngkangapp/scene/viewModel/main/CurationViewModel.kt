/*
 * Keeps one curation id and fetches either a curation or a theme by it; both replies go through
 * one shared callback into the same observable value.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.curation.APITheme
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * One curation or theme page: [initData] names it, [loadCuration] or [loadTheme] fetches it into
 * [curation]. A failed request leaves [curation] unchanged and the client shows its message.
 */
class CurationViewModel : WelaaaBaseViewModel() {

    /**
     * Stays -1 until initData runs, so a load before that sends -1 as the id.
     */
    private var curationId: Int = -1
    private var curationCode: String? = null

    private val _curation = MutableLiveData<CurationResponse>()
    val curation: LiveData<CurationResponse>
        get() = _curation

    fun initData(curationId: Int, curationCode: String?) {
        this.curationId = curationId
        this.curationCode = curationCode
    }

    fun loadCuration() {
        APICuration.Request().apply {
            id = curationId
        }.send(this, result)
    }

    /**
     * Sends the same id as loadCuration, but as a theme request with the same reply type.
     */
    fun loadTheme() {
        APITheme.Request().apply {
            id = curationId
        }.send(this, result)
    }

    /**
     * Shared by both loads, so curation holds whichever reply arrives last; a null body is ignored
     * and the previous value stays.
     */
    private val result = object : APIClient.Result<CurationResponse> {
        override fun onSuccess(code: Int, data: CurationResponse?) {
            data?.let { _curation.value = it }
        }

        override fun onFailure(code: Int, message: String): Boolean = false
    }
}
