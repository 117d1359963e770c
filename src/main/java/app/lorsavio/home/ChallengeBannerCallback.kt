/*
 * Takes the challenge-main response and publishes its first challenge as the view model's banner;
 * failures and null results leave the banner as it was.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeBannerResponse

class ChallengeBannerCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val response = result as ChallengeBannerResponse?
        response?.let {
            // Only the first item is used; an empty or null items list skips the write.
            it.items?.firstOrNull()?.let { challenge -> viewModel.challengeBanner.value = challenge }
        }
    }
}
