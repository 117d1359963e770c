/*
 * Declares the Retrofit logout call: a POST with no body whose response is Unit.
 */
package app.user

import retrofit2.Call
import retrofit2.http.POST

interface UserApi {
    @POST("/v1/user/logout")
    fun logout() : Call<Unit>
}
