/*
 * Loads the user's profile as a Pref.Profile in one of two ways. APIBase.MultiplexRequest takes
 * its call from createCall and its parse type from responseType, or a caller uses send directly.
 * Both ways go through getCall, which builds a service with the given token or, if none is given,
 * the stored access token.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIUserProfile : APIBase.MultiplexRequest<Pref.Profile>() {
    interface Method {
        @GET("api/v1.1/users/profile")
        fun send() : Call<Pref.Profile>
    }

    // Falls back to the stored access token when no token is given
    private fun getCall(authToken: String? = null) = APIClient.service(
        authToken = if (authToken == null) Pref.welaaaAuth?.access_token else authToken
    ).create(Method::class.java).send()

    /**
     * Passes no token, so this call always uses the stored access token.
     */
    override fun createCall(): Call<Pref.Profile> {
        return getCall()
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Pref.Profile type at runtime despite
     * erasure.
     */
    override fun responseType(): Type {
        return object : TypeToken<Pref.Profile>() {}.type
    }
    fun send(sender: Requestable, authToken: String? = null, callback: APIClient.Result<Pref.Profile>) {
        APIClient.send(
            sender,
            getCall(authToken),
            callback
        )
    }
}
