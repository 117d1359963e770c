package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call as c_2

import retrofit2.http.GET as f_2

class APIWallpapers {
	class Request : APIBase.Request() {
		interface Method {
			/**
			 * The path is fixed and absolute, and send takes no arguments, so this request carries
			 * no parameters.
			 */
			@f_2("/api/v1.0/cms/wallpapers")
			fun send(): c_2<WallpaperResponse>
		}

		fun send(sender: Requestable, callback: APIClient.Result<WallpaperResponse>) {
			APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
		}

    }
}
