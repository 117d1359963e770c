package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIWallpapers {
	class Request : APIBase.Request() {
		interface Method {
			/**
			 * The path is fixed and absolute, and send takes no arguments, so this request carries
			 * no parameters.
			 */
			@GET("/api/v1.0/cms/wallpapers")
			fun send(): Call<WallpaperResponse>
		}

		fun send(sender: Requestable, callback: APIClient.Result<WallpaperResponse>) {
			APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
		}

    }

	/**
	 * A Result that hands over the wallpaper list: an answer without splashes gives an empty list,
	 * and a failure is left to APIClient.
	 */
	interface Callback : APIClient.Result<WallpaperResponse> {
		fun onSuccess(data: List<WallpaperData>)

		override fun onSuccess(code: Int, data: WallpaperResponse?) = onSuccess(data?.ad_splashes ?: emptyList())

		override fun onFailure(code: Int, message: String): Boolean = false
	}
}
