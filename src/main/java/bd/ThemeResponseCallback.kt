package bd

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

/** Publishes the themes of a tab; a response without items leaves the list as it was. */
class ThemeResponseCallback(private val viewModel: ThemeViewModel) : APIClient.Result<ThemeResponse> {
    override fun onSuccess(code: Int, data: ThemeResponse?) {
        data?.items?.let { viewModel.themes.value = it }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
