package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner

/**
 * Publishes the latest challenge banner (the message-notification banner) to the home view model;
 * a failure leaves the banner as it was.
 */
class ChallengeLatestCallback(private val viewModel: HomeViewModel) : APIClient.Result<Banner> {
    override fun onSuccess(statusCode: Int, result: Banner?) {
        viewModel.mutableProfile.setValue(result)
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        return false
    }
}
