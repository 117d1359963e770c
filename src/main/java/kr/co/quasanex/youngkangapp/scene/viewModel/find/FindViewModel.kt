package kr.co.quasanex.youngkangapp.scene.viewModel.find

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * The explore (Find) page: the recommended themes of one category tab.
 */
class FindViewModel : WelaaaBaseViewModel() {

    private val _themes = MutableLiveData<ThemeResponse>()
    val themes: LiveData<ThemeResponse>
        get() = _themes

    /**
     * Loads the themes of [mainTabType]; null (the "all" tab) asks for every content type.
     */
    fun loadThemes(mainTabType: Common.MainTabType?, showLoading: Boolean = false) {
        APIMainTheme.Request().apply {
            type = mainTabType
            if (mainTabType == null) contentType = "all"
        }.send(this, object : APIClient.Result<ThemeResponse> {
            override fun onSuccess(code: Int, data: ThemeResponse?) {
                data?.let { _themes.value = it }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        }, showLoading)
    }
}
