/*
 * Pairs a UserApi built by the OAuth factory with a token manager; instance lazily builds one
 * shared default client.
 */
package app.user

import auth.TokenManagerProvider
import network.ApiFactory
import oauth.kapiWithOAuth

class UserApiClient(
    val api: UserApi = ApiFactory.kapiWithOAuth.create(UserApi::class.java),
    val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance
) {

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
