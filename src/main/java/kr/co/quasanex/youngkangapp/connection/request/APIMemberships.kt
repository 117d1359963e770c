/*
 * Fetches the membership offers and parses them into Response. Its premium entry carries an id,
 * label and type, plus the Android originalPrice and price.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIMemberships {

    data class Response(
		val premium: MembershipKind? = null
	)

	data class MembershipKind(
		var android: Price = Price(),
		var id: Int = 0,
		var label: String = "",
		var type: String = ""
	)

	/**
	 * Both amounts default to 0, so a missing price reads as zero.
	 */
	data class Price(
		var originalPrice: Int = 0,
		var price: Int = 0
	)

	class Request {

		interface Method {

			@GET("api/v1.2/membership/memberships")
			fun send(): Call<Response>

		}

		fun send(sender: Requestable, callback: APIClient.Result<Response>) {
			APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
		}

	}

}
